/*
 * Carries one int hideOut, which stays 0 when the no-argument constructor is used.
 */
package com.mirinor.event.webview;

public class QfH5_SetOutOpenEvent {
    public QfH5_SetOutOpenEvent(){
    }
    private int hideOut;

    public QfH5_SetOutOpenEvent(int hideOut) {
        this.hideOut = hideOut;
    }

    public int getHideOut() {
        return hideOut;
    }
}
