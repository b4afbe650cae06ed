/*
 * Pairs an int isFollow value with a JsCallback reference, so whoever holds the object can both
 * read the value and reach the callback.
 */
package com.mirinor.event.post;

import com.mirinor.js.JsCallback;

public class Client_follow_userEvent{

    private int isFollow;
    private JsCallback jsCallback;

    public Client_follow_userEvent(int isFollow, JsCallback jsCallback) {
        this.isFollow = isFollow;
        this.jsCallback = jsCallback;
    }

    /**
     * Leaves isFollow at 0 and jsCallback null until the setters run.
     */
    public Client_follow_userEvent() {

    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public JsCallback getJsCallback() {
        return jsCallback;
    }

    public void setJsCallback(JsCallback jsCallback) {
        this.jsCallback = jsCallback;
    }
}
