/*
 * One search result, all strings. SearchResultAdapter shows title, brief and publish_time and
 * hands outlink and title to Go2Util on a tap; it does not read id.
 */
package com.zenbefen.android.factory.bean;

public class SearchResultBean {
	private String id;
	private String title;
	private String brief;
	/**
	 * Shown as given, with no parsing of the time.
	 */
	private String publish_time;
	private String outlink;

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

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getPublish_time() {
		return publish_time;
	}

	public void setPublish_time(String publish_time) {
		this.publish_time = publish_time;
	}

	public String getOutlink() {
		return outlink;
	}

	public void setOutlink(String outlink) {
		this.outlink = outlink;
	}
}
