/*
 * One forum board as the server sends it: id, title and post count, all as strings, plus picUrl as
 * an ImageData holding a url and a size.
 */
package com.zenbefen.android.factory.bean;

public class CommunityBBSBean {
	private String id;
	private String title;
	/**
	 * A count kept as text; a caller parses it when a number is needed.
	 */
	private String all_post_num;
	private ImageData picUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAll_post_num() {
		return all_post_num;
	}

	public void setAll_post_num(String all_post_num) {
		this.all_post_num = all_post_num;
	}

	public ImageData getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(ImageData picUrl) {
		this.picUrl = picUrl;
	}
}
