/*
 * Holds one int hideMenu value, set at construction and changeable later through the setter; there
 * is no other state.
 */
package com.mirinor.event.webview;

public class QfH5_HideMenuEvent {
    private int hideMenu;

    public QfH5_HideMenuEvent(int hideMenu) {
        this.hideMenu = hideMenu;
    }

    public int getHideMenu() {
        return hideMenu;
    }

    public void setHideMenu(int hideMenu) {
        this.hideMenu = hideMenu;
    }
}
