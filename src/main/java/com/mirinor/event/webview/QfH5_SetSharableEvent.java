/*
 * Carries one read-only int hide, which defaults to 0 with the empty constructor.
 */
package com.mirinor.event.webview;

public class QfH5_SetSharableEvent {
    private int hide;

    public QfH5_SetSharableEvent(int hide) {
        this.hide = hide;
    }

    public QfH5_SetSharableEvent() {
    }

    public int getHide() {
        return hide;
    }
}
