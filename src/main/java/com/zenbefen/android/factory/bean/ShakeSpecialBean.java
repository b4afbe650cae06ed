/*
 * Holds need_score as a string and bg as an ImageData picture, with plain getters and setters.
 */
package com.zenbefen.android.factory.bean;

public class ShakeSpecialBean {
	private String need_score;
	private ImageData bg;

	public String getNeed_score() {
		return need_score;
	}

	public void setNeed_score(String need_score) {
		this.need_score = need_score;
	}

	public ImageData getBg() {
		return bg;
	}

	public void setBg(ImageData bg) {
		this.bg = bg;
	}
}
