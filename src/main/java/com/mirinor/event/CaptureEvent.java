/*
 * Carries one URL string, which stays null until setUrl is called.
 */
package com.mirinor.event;

/**
 * 捕获的全局图片
 */
public class CaptureEvent {

    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
