/*
 * Carries one method string given at construction, exposed read-only through getMethod.
 */
package com.mirinor.event.webview.oldwebview;

public class Webview_getLocationEvent {

    private String method;

    public Webview_getLocationEvent(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }
}
