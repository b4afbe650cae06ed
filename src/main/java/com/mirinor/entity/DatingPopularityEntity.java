/*
 * DatingGiftPopularityFragment turns list into ranking rows through DatingCharmFragment.rankRows.
 * It passes mine unchanged, null included, to its call-back.
 */
package com.mirinor.entity;

import java.util.List;

/**
 * The gift popularity ranking and the asking user's own row in it ({@code mine}, null when the
 * user is logged out or not ranked).
 */
public class DatingPopularityEntity {

    private List<UserSend> list;
    private UserSend mine;

    public List<UserSend> getList() {
        return list;
    }

    public void setList(List<UserSend> list) {
        this.list = list;
    }

    public UserSend getMine() {
        return mine;
    }

    public void setMine(UserSend mine) {
        this.mine = mine;
    }
}
