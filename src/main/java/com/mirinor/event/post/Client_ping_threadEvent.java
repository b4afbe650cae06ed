/*
 * Wraps one JsCallback reference, passed in the constructor and replaceable by setCallback, and
 * nothing here checks it for null.
 */
package com.mirinor.event.post;

import com.mirinor.js.JsCallback;

public class Client_ping_threadEvent{

    private JsCallback callback;

    public Client_ping_threadEvent(JsCallback callback) {
        this.callback = callback;
    }

    public JsCallback getCallback() {
        return callback;
    }

    public void setCallback(JsCallback callback) {
        this.callback = callback;
    }
}
