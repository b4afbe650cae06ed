/*
 * Carries one int platform; the no-argument constructor leaves it at 0.
 */
package com.mirinor.event.webview;

public class QfH5_OpenShareEvent {
    private int platform;

    public QfH5_OpenShareEvent() {
    }

    public QfH5_OpenShareEvent(int platform) {
        this.platform = platform;
    }

    public int getPlatform() {
        return platform;
    }
}
