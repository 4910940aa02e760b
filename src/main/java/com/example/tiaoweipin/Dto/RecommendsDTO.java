/*
 * Holds two products for one row of the recommended list. TuijianGridViewAdapter shows the fields
 * ending in 1 in the left cell and the plain fields in the right cell. Every value is a String,
 * prices and sales included, so the adapter joins sale and unit by simple concatenation. An empty
 * id marks its half of the row as absent, and that cell is then hidden.
 */
package com.example.tiaoweipin.Dto;

public class RecommendsDTO {
	/**
	 * Id of the right-hand product; when it is empty, setCell hides the right cell.
	 */
	private String id;
	private String picurl;
	/**
	 * Shown with unit appended: for example, sale "12" and unit "/kg" display as "12/kg".
	 */
	private String sale;
	private String mark_price;
	private String name;
	private String unit;
	private String re_title;
	/**
	 * The same set of fields for the left-hand product; an empty id1 hides the left cell in the
	 * same way.
	 */
	private String id1;
	private String picurl1;
	private String sale1;
	private String mark_price1;
	private String name1;
	private String unit1;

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

	public String getSale() {
		return sale;
	}

	public void setSale(String sale) {
		this.sale = sale;
	}

	public String getMark_price() {
		return mark_price;
	}

	public void setMark_price(String mark_price) {
		this.mark_price = mark_price;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getId1() {
		return id1;
	}

	public void setId1(String id1) {
		this.id1 = id1;
	}

	public String getPicurl1() {
		return picurl1;
	}

	public void setPicurl1(String picurl1) {
		this.picurl1 = picurl1;
	}

	public String getSale1() {
		return sale1;
	}

	public void setSale1(String sale1) {
		this.sale1 = sale1;
	}

	public String getMark_price1() {
		return mark_price1;
	}

	public void setMark_price1(String mark_price1) {
		this.mark_price1 = mark_price1;
	}

	public String getName1() {
		return name1;
	}

	public void setName1(String name1) {
		this.name1 = name1;
	}

	public String getUnit1() {
		return unit1;
	}

	public void setUnit1(String unit1) {
		this.unit1 = unit1;
	}
}
