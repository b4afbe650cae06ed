/*
 * Has no fields; an instance carries nothing beyond its type.
 */
package com.mirinor.event.webview;

public class QfH5_RefreshEvent {
    /**
     * 刷新h5页面
     */
    public QfH5_RefreshEvent(){
    }
}
