/*
 * Wraps one JsWapCallback reference given at construction, readable through the getter and never
 * replaced afterwards.
 */
package com.mirinor.event.webview;

import com.mirinor.js.JsWapCallback;

public class QfH5_WapCallBackEvent {
    private JsWapCallback jsWapCallback;

    public QfH5_WapCallBackEvent(JsWapCallback jsWapCallback) {
        this.jsWapCallback = jsWapCallback;
    }

    public JsWapCallback getJsWapCallback() {
        return jsWapCallback;
    }
}
