/*
 * Plain holder with public fields; only url has a getter.
 */
package com.zenbefen.android.factory.bean;

/** A picture the server names: its url and its size. */
public class ImageData {
	public String url;
	public int width;
	public int height;

	public String getUrl() {
		return url;
	}
}
