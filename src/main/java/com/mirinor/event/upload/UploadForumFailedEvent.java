/*
 * Carries the publish_index of a failed upload, given at construction or set later. The field has
 * a public setter, so a receiver can change the value after the event is made.
 */
package com.mirinor.event.upload;

public class UploadForumFailedEvent{

    private int publish_index;

    public UploadForumFailedEvent(int publish_index) {
        this.publish_index = publish_index;
    }

    /**
     * Leaves publish_index at 0, which cannot be told apart from an explicit 0.
     */
    public UploadForumFailedEvent() {
    }

    public int getPublish_index() {
        return publish_index;
    }

    public void setPublish_index(int publish_index) {
        this.publish_index = publish_index;
    }
}
