/*
 * Plain bean for a remembered account. The typed password goes in through setDecodeUserPassword
 * and is stored Base64-encoded in userPassword. getDecodeUserPassword turns it back into the typed
 * text.
 */
package com.wangjing.dbhelper.model;

import android.util.Base64;

import com.alibaba.fastjson.annotation.JSONField;

import java.nio.charset.StandardCharsets;

/**
 * An account saved on this device by an earlier login: its user, name, password (kept encoded)
 * and when it last logged in.
 */
public class UserLoginEntity {

    private int uid;
    private String userName;
    private String userPassword;
    private long loginTime;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /** The password as stored (encoded); null when the account logged in without one. */
    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    /** Stores the typed password in its encoded form. */
    public void setDecodeUserPassword(String password) {
        // Takes the UTF-8 bytes and encodes them as Base64 without line breaks: "ab" is stored as
        // "YWI=". A null password stays null.
        userPassword = password == null ? null : Base64.encodeToString(password.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Left out of JSON in both directions, so saved data carries only the encoded userPassword.
     */
    @JSONField(serialize = false, deserialize = false)
    public String getDecodeUserPassword() {
        // Decoding a stored value that is not valid Base64 throws IllegalArgumentException.
        return userPassword == null ? null : new String(Base64.decode(userPassword, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
