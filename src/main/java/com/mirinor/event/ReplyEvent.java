/*
 * Carries a reply record with a list position and a source code that tells which list the reply
 * belongs to.
 */
package com.mirinor.event;

import com.mirinor.entity.pai.PaiRecommendEntity;

/**
 * 判断来自pai的附近动态、广场、关注的最新
 */
public class ReplyEvent {


    //附近的动态
    public final static int FROM_NEAR_DYNAMIC = 0;
    //广场
    public final static int FROM_NEW_FORUM_SQUARE = 1;
    //关注的最新
    public final static int FROM_TAG_NEW_FRAGMENT = 2;
    //推荐最热
    public final static int FROM_RECOMMEND_HOT = 3;
    /**
     * Set through setFrom, which accepts any int and not only the FROM_ values; when never set it
     * reads 0, the same as FROM_NEAR_DYNAMIC.
     */
    int from;
    PaiRecommendEntity.DataEntity.ListEntity.RepliesEntity repliesEntity;
    int position;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public PaiRecommendEntity.DataEntity.ListEntity.RepliesEntity getRepliesEntity() {
        return repliesEntity;
    }

    public void setRepliesEntity(PaiRecommendEntity.DataEntity.ListEntity.RepliesEntity repliesEntity) {
        this.repliesEntity = repliesEntity;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
