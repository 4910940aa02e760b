/*
 * Holds one brand of the home grid: an id, a picture path that PinPaiGridViewAdapter appends to
 * the server address, and a name.
 */
package com.example.tiaoweipin.Dto;

public class BrandsDTO {
	private String id;
	private String picurl;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
