/*
 * Holds one ranking row, which DatingCharmFragment.rankRows prints as rank, a dot and a space,
 * username, two spaces and num. rank is text, so the place shown is the one supplied, never one
 * computed from list order.
 */
package com.mirinor.entity;

/**
 * One row of a dating ranking: a user, their place and what they gave (charm points or gifts).
 */
public class UserSend {

    private String rank;
    private String avatar;
    private String username;
    private int num;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
