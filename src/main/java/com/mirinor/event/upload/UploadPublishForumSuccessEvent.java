/*
 * Holds tid, fid and a title as Strings, an int forumPublishAgainIndex, and a list of
 * ForumPublishEntity items. The two-argument constructor sets only tid and the index, so fid,
 * forumTitle and the list start null and need their setters.
 */
package com.mirinor.event.upload;

import com.mirinor.entity.forum.ForumPublishEntity;

import java.util.List;

public class UploadPublishForumSuccessEvent {

    private String tid;
    private String fid;
    private String forumTitle;
    private int forumPublishAgainIndex;

    /**
     * Leaves fid, forumTitle and uploadImageSuccessList null, and the no-argument constructor also
     * leaves tid null and the index at 0.
     */
    public UploadPublishForumSuccessEvent(String tid, int forumPublishAgainIndex) {
        this.tid = tid;
        this.forumPublishAgainIndex = forumPublishAgainIndex;
    }

    public UploadPublishForumSuccessEvent() {
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public int getForumPublishAgainIndex() {
        return forumPublishAgainIndex;
    }

    public void setForumPublishAgainIndex(int forumPublishAgainIndex) {
        this.forumPublishAgainIndex = forumPublishAgainIndex;
    }

    public String getForumTitle() {
        return forumTitle;
    }

    public void setForumTitle(String forumTitle) {
        this.forumTitle = forumTitle;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    /**
     * The setter stores the reference without copying, so the caller's later edits to the list
     * remain visible here.
     */
    private List<ForumPublishEntity> uploadImageSuccessList;

    public List<ForumPublishEntity> getUploadImageSuccessList() {
        return uploadImageSuccessList;
    }

    public void setUploadImageSuccessList(List<ForumPublishEntity> uploadImageSuccessList) {
        this.uploadImageSuccessList = uploadImageSuccessList;
    }
}
