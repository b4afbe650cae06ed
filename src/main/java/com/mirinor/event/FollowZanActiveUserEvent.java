/*
 * Carries a follow value, a list position and one flag for the like-activity source, all through
 * plain accessors with no checks. It repeats some of FollowUserEvent's fields but is a separate
 * type and not a subclass, so the two are distinct event classes.
 */
package com.mirinor.event;

/**
 * 关注点赞活动的用户
 */
public class FollowZanActiveUserEvent {

    /**
     * Shared by getFollow/setFollow and getIsFollow/setIsFollow, so both pairs act on one field.
     */
    private int isFollow;
    private int position;

    public int getFollow() {
        return isFollow;
    }

    public void setFollow(int follow) {
        isFollow = follow;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    //点赞活动的标记
    private boolean enterFromZanActive;

    public boolean isEnterFromZanActive() {
        return enterFromZanActive;
    }

    public void setEnterFromZanActive(boolean enterFromZanActive) {
        this.enterFromZanActive = enterFromZanActive;
    }
}
