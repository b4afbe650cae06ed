/*
 * Plain holder for three reply values, read and written only through getters and setters. open
 * reads 0 and both strings null until set.
 */
package com.mirinor.entity.login.v5_0;

/**
 * The image captcha: the session key it belongs to, whether captchas are on (open 1) and the
 * picture as a data URI.
 */
public class ImgVerifyCodeEntity {

    private String sessKey;
    /**
     * An int flag rather than a boolean, so any whole number can be stored.
     */
    private int open;
    private String captcha;

    public String getSessKey() {
        return sessKey;
    }

    public void setSessKey(String sessKey) {
        this.sessKey = sessKey;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
