/*
 * Wraps a single JsCallback reference passed at construction; it can be read but is never replaced
 * afterwards.
 */
package com.mirinor.event.webview;

import com.mirinor.js.JsCallback;

public class QfH5_JsCallBackEvent {
    private JsCallback jsCallback;

    public QfH5_JsCallBackEvent(JsCallback jsCallback) {
        this.jsCallback = jsCallback;
    }

    public JsCallback getJsCallback() {
        return jsCallback;
    }
}
