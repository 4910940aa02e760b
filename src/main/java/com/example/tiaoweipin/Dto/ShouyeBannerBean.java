/*
 * Holds one banner's picture path and link path, both as strings that are appended to the server
 * address before use.
 */
package com.example.tiaoweipin.Dto;

public class ShouyeBannerBean {
	private String linkurl;
	private String picurl;

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
}
