/*
 * Plain bean for one attachment. This class gives no meaning to the type number, and url stays
 * null until set.
 */
package com.qianfanyun.base.entity.common;

/**
 * An attachment of a post item (an image or a video): its type and address.
 */
public class CommonAttachEntity {

    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
