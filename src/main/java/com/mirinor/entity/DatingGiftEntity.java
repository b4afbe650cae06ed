/*
 * Holds one gift-list entry. DatingGiftFragment joins username, gift_name and num with two spaces
 * into a single text row, so a missing name prints as null.
 */
package com.mirinor.entity;

/**
 * One gift in the dating gift list: the other user (giver or receiver), the gift and its value.
 */
public class DatingGiftEntity {

    private String username;
    private String gift_name;
    private int num;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
