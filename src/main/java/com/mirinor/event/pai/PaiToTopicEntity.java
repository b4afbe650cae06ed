/*
 * Holds a single boolean turnToTopic flag that stays false until it is set.
 */
package com.mirinor.event.pai;

public class PaiToTopicEntity {
    private boolean turnToTopic;

    public boolean isTurnToTopic() {
        return turnToTopic;
    }

    public void setTurnToTopic(boolean turnToTopic) {
        this.turnToTopic = turnToTopic;
    }
}
