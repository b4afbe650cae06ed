/*
 * Carries a list position, a like value and a flag for the hot-fragment source.
 */
package com.mirinor.event;

public class PaiLikeEvent {

    private int position;
    private int is_like;

    /**
     * Sets the position and the like value; fromHotFragment stays false until its setter runs.
     */
    public PaiLikeEvent(int position, int is_like) {
        this.position = position;
        this.is_like = is_like;
    }

    /**
     * Leaves both ints at 0, so callers fill them through the setters.
     */
    public PaiLikeEvent() {

    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public boolean isFromHotFragment() {
        return fromHotFragment;
    }

    public void setFromHotFragment(boolean fromHotFragment) {
        this.fromHotFragment = fromHotFragment;
    }

    //是否来自推荐的热 fragment
    private boolean fromHotFragment;

}
