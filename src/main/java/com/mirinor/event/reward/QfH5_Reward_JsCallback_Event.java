/*
 * Wraps a JsCallback set once in the constructor, and since there is no setter the reference
 * cannot be replaced afterwards.
 */
package com.mirinor.event.reward;

import com.mirinor.js.JsCallback;

public class QfH5_Reward_JsCallback_Event {

    private JsCallback jsCallback;

    public QfH5_Reward_JsCallback_Event(JsCallback jsCallback) {
        this.jsCallback = jsCallback;
    }

    public JsCallback getJsCallback() {
        return jsCallback;
    }
}
