/*
 * Holds one product's id, picture path, name, price, second price, unit and subtitle, all as
 * strings set through setters. The values are stored as given, with no parsing or checks.
 */
package com.example.tiaoweipin.Dto;

public class ZhangshangzhuangxiangDTO {
	private String id;
	private String picurl;
	private String name;
	/**
	 * Prices stay strings, so they are shown exactly as sent, with no number formatting.
	 */
	private String price;
	private String s_pirce;
	private String unit;
	private String re_title;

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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setS_pirce(String s_pirce) {
		this.s_pirce = s_pirce;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getRe_title() {
		return re_title;
	}

	public void setRe_title(String re_title) {
		this.re_title = re_title;
	}
}
