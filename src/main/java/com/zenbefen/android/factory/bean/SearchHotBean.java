/*
 * One hot search term; SearchHotAdapter shows its index before the title and searches the title on
 * a tap.
 */
package com.zenbefen.android.factory.bean;

public class SearchHotBean {
	private String title;
	private int index;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
