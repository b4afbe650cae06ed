/*
 * Carries a failure reason string, stored as given, including null, with no setter.
 */
package com.mirinor.event.webview;

public class QfH5_ShareFailedEvent {
    private String failedReason;

    public QfH5_ShareFailedEvent(String failedReason) {
        this.failedReason = failedReason;
    }

    public String getFailedReason() {
        return failedReason;
    }
}
