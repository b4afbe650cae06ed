/*
 * Carries one int platType supplied at construction and exposed only through its getter.
 */
package com.mirinor.event.webview;

public class QfH5_ShareSuccessEvent {
    private int platType;

    public QfH5_ShareSuccessEvent(int platType) {
        this.platType = platType;
    }

    public int getPlatType() {
        return platType;
    }
}
