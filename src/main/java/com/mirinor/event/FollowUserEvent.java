/*
 * Carries the result of a follow or unfollow: the follow value, a list position and three boolean
 * flags that mark which screen the change came from. Every member is a plain accessor. The flags
 * default to false, so a sender sets only the one that applies, and nothing stops several from
 * being true at once.
 */
package com.mirinor.event;

/**
 * 关注用户成功后发出的event
 */
public class FollowUserEvent {

    /**
     * Read and written by both getFollow/setFollow and getIsFollow/setIsFollow, so either pair sees
     * the same value.
     */
    private int isFollow;
    /**
     * Index as given by the sender; the class never checks it against any list size.
     */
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

    public boolean isEnterFrom24Active() {
        return enterFrom24Active;
    }

    public void setEnterFrom24Active(boolean enterFrom24Active) {
        this.enterFrom24Active = enterFrom24Active;
    }

    public boolean isEnterFromTotalActive() {
        return enterFromTotalActive;
    }

    public void setEnterFromTotalActive(boolean enterFromTotalActive) {
        this.enterFromTotalActive = enterFromTotalActive;
    }

    //是否来自24H活动的datagrid的关注、取消关注
    private boolean enterFrom24Active;

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    //是否来自24H活动的详情页面的关注、取消关注
    private boolean enterFromTotalActive;

    //点赞活动的标记
    private boolean enterFromZanActive;

    public boolean isEnterFromZanActive() {
        return enterFromZanActive;
    }

    public void setEnterFromZanActive(boolean enterFromZanActive) {
        this.enterFromZanActive = enterFromZanActive;
    }
}
