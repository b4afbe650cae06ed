/*
 * Carries a list of ForumReplyEntity.ReplyImageEntity items, reply text, an int hasAffair and a
 * pid String. Four constructors fill progressively more of these and leave the rest at null or 0.
 * Setters can fill any of them later, so a receiver must expect any subset to be unset.
 */
package com.mirinor.event.post;

import com.mirinor.entity.forum.ForumReplyEntity;

import java.util.List;

public class ForumReplySuccessEvent {

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public ForumReplySuccessEvent(List<ForumReplyEntity.ReplyImageEntity> replyImageList) {
        this.replyImageList = replyImageList;
    }

    public ForumReplySuccessEvent(List<ForumReplyEntity.ReplyImageEntity> replyImageList, String replyContent) {
        this.replyImageList = replyImageList;
        this.replyContent = replyContent;
    }

    /**
     * This is the only constructor that sets hasAffair and pid, and the shorter forms leave them
     * at 0 and null.
     */
    public ForumReplySuccessEvent(List<ForumReplyEntity.ReplyImageEntity> replyImageList, String replyContent, int hasAffair, String pid) {
        this.replyImageList = replyImageList;
        this.replyContent = replyContent;
        this.hasAffair = hasAffair;
        this.pid = pid;
    }

    public ForumReplySuccessEvent() {
    }

    /**
     * Package-private, unlike the other fields. The list reference is stored as given, so changes
     * the caller later makes to that list show through the getter.
     */
    List<ForumReplyEntity.ReplyImageEntity> replyImageList;

    private int hasAffair;
    private String replyContent;
    private String pid;

    public List<ForumReplyEntity.ReplyImageEntity> getReplyImageList() {
        return replyImageList;
    }

    public void setReplyImageList(List<ForumReplyEntity.ReplyImageEntity> replyImageList) {
        this.replyImageList = replyImageList;
    }

    public int getHasAffair() {
        return hasAffair;
    }

    public void setHasAffair(int hasAffair) {
        this.hasAffair = hasAffair;
    }
}
