/*
 * One saved search: a numeric id, the keyword that SearchHistoryAdapter shows and searches again,
 * and the save time as a string.
 */
package com.zenbefen.android.factory.bean;

public class SearchHistoryBean {
	private int id;
	private String keyword;
	private String savetime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getSavetime() {
		return savetime;
	}

	public void setSavetime(String savetime) {
		this.savetime = savetime;
	}
}
