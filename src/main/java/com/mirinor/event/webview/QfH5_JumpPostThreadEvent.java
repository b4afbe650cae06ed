/*
 * Carries one int state, fixed at construction and exposed read-only.
 */
package com.mirinor.event.webview;

public class QfH5_JumpPostThreadEvent {
    private int state;

    public QfH5_JumpPostThreadEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
