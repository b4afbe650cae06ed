/*
 * Wraps a reply of ret, text and a list of DataEntity rows; unlike PaiRecommendEntity, data here
 * is a list rather than one object. Each row pairs a user id and nickname with a gold amount.
 */
package com.mirinor.entity.reward;

import java.util.List;

/**
 * A page of the reward list: who rewarded, and how much.
 */
public class RewardListEntity {

    private int ret;
    private String text;
    private List<DataEntity> data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One row. gold is an int, so amounts are whole numbers, and it reads 0 until set; user_id and
     * nickname stay 0 and null the same way.
     */
    public static class DataEntity {

        private int user_id;
        private String nickname;
        private int gold;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }
    }
}
