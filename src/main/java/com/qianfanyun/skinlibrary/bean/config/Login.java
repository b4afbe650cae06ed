/*
 * Plain bean for the login look. With nothing set, style is "2" and status_white is 0, so the
 * screens default to the picture style without a white status bar.
 */
package com.qianfanyun.skinlibrary.bean.config;

/**
 * How the login screens look: style "1" plain (white, no picture), "2" on a background picture;
 * status_white 1 for a white status bar on them.
 */
public class Login {

    private String style = "2";
    private int status_white;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public int getStatus_white() {
        return status_white;
    }

    public void setStatus_white(int status_white) {
        this.status_white = status_white;
    }
}
