/*
 * Plain bean for one contact, filled from JSON or through its setters. uid is 0 and nickname null
 * until set.
 */
package com.qianfanyun.base.entity.chat;

/**
 * A contact that can be @-mentioned: the user's id and nickname.
 */
public class ContactsDetailEntity {

    private int uid;
    private String nickname;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
