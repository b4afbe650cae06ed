/*
 * Carries one package name string given at construction; there is no setter, so it never changes.
 */
package com.mirinor.event.webview.oldwebview;

public class Webview_StartOtherAppEvent {

    private String packageName;

    public Webview_StartOtherAppEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
