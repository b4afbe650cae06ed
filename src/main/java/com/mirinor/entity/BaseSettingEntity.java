/*
 * Holds two fields, read and written only through getters and setters. open_custom_meet is an int,
 * not a boolean, and reads 0, with custom_meet_url null, until set.
 */
package com.mirinor.entity;

/**
 * The app's settings from its server: whether the friend block opens a custom meeting page, and
 * that page's address.
 */
public class BaseSettingEntity {

    private int open_custom_meet;
    private String custom_meet_url;

    public int getOpen_custom_meet() {
        return open_custom_meet;
    }

    public void setOpen_custom_meet(int open_custom_meet) {
        this.open_custom_meet = open_custom_meet;
    }

    public String getCustom_meet_url() {
        return custom_meet_url;
    }

    public void setCustom_meet_url(String custom_meet_url) {
        this.custom_meet_url = custom_meet_url;
    }
}
