/*
 * One channel inside a ShakeBean group: id, name and fid as strings, and pic as an ImageData with
 * a url and a size.
 */
package com.zenbefen.android.factory.bean;

public class ShakeChannelBean {
	private String id;
	private String name;
	private String fid;
	private ImageData pic;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public ImageData getPic() {
		return pic;
	}

	public void setPic(ImageData pic) {
		this.pic = pic;
	}
}
