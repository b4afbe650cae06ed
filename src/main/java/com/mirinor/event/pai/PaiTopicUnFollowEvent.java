/*
 * Carries one int position, and the no-argument constructor leaves it at 0, which a reader cannot
 * tell apart from a real position 0.
 */
package com.mirinor.event.pai;

public class PaiTopicUnFollowEvent {

    private int position;

    public PaiTopicUnFollowEvent(int position) {
        this.position = position;
    }

    public PaiTopicUnFollowEvent() {
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
