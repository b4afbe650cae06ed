/*
 * Carries no data; its type alone is the whole message.
 */
package com.mirinor.event.webview;

public class QfH5_JumpPostThread_CancelEvent {
    public QfH5_JumpPostThread_CancelEvent(){
    }
}
