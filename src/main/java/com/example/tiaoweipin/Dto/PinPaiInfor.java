/*
 * Carries one brand id, and because it is Serializable it can travel as an Intent extra.
 */
package com.example.tiaoweipin.Dto;

import java.io.Serializable;

public class PinPaiInfor implements Serializable {
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
