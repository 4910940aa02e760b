/*
 * Holds an id and a picture path for one item as plain getter and setter fields.
 */
package com.example.tiaoweipin.Dto;

public class TeJiaDTO {
	private String id;
	private String picurl;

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
}
