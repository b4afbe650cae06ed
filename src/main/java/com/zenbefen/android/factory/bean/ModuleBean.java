/*
 * Holds one module's title, icon and outlink as plain strings; ConfigureUtils keeps a list of
 * these in mAppList.
 */
package com.zenbefen.android.factory.bean;

public class ModuleBean {
	private String title;
	private String icon;
	private String outlink;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getOutlink() {
		return outlink;
	}

	public void setOutlink(String outlink) {
		this.outlink = outlink;
	}
}
