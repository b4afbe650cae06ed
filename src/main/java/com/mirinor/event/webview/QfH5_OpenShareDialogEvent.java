/*
 * Carries no data; only its type distinguishes it from the other classes here.
 */
package com.mirinor.event.webview;

public class QfH5_OpenShareDialogEvent {
    /**
     * 收到H5的参数后，打开分享dialog
     */
    public QfH5_OpenShareDialogEvent(){
    }
}
