/*
 * Plain Serializable bean for one draft row. The summary fields (title, content, forumName, cover)
 * and publishJson are set separately. They only agree if the saver writes all of them from the
 * same page data.
 */
package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * A saved draft: the row the draft box lists (title, text, forum, cover) and the whole page data
 * as JSON, from which the publish page is opened again.
 */
public class NewDraftEntity implements Serializable {

    /**
     * draftId is a boxed Long, so it may be null, unlike the int fields, which default to 0.
     */
    private Long draftId;
    private int targetId;
    /**
     * uid and fid are held as strings here, while the other classes shown hold user and forum ids
     * as ints.
     */
    private String uid;
    private String title;
    private String content;
    private int state;
    private String fid;
    private String forumName;
    /**
     * coverType says how cover is to be read; this class gives no meaning to its values.
     */
    private int coverType;
    private String cover;
    /**
     * Kept as plain text; nothing here checks that it parses.
     */
    private String publishJson;
    private int type;

    public Long getDraftId() {
        return draftId;
    }

    public void setDraftId(Long draftId) {
        this.draftId = draftId;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public int getCoverType() {
        return coverType;
    }

    public void setCoverType(int coverType) {
        this.coverType = coverType;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPublishJson() {
        return publishJson;
    }

    public void setPublishJson(String publishJson) {
        this.publishJson = publishJson;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
