/*
 * Carries one int publish_index, and the no-argument constructor leaves it at 0, the same value as
 * an explicit index of 0.
 */
package com.mirinor.event.upload;

public class UploadPaiFailedEvent {

    public UploadPaiFailedEvent() {
    }

    public UploadPaiFailedEvent(int publish_index) {
        this.publish_index = publish_index;
    }

    private int publish_index;

    public int getPublish_index() {
        return publish_index;
    }

    public void setPublish_index(int publish_index) {
        this.publish_index = publish_index;
    }
}
