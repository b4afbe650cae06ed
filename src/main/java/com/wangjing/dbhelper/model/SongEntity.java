/*
 * Plain bean holding the chosen song's file address, which is null until set.
 */
package com.wangjing.dbhelper.model;

/**
 * A piece of music chosen for a post.
 */
public class SongEntity {

    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
