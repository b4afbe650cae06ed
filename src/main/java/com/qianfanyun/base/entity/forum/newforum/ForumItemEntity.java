/*
 * Holds one item of the post being composed. setContent keeps content and contentWithOutHtml
 * equal. getItemType mirrors type for list code that handles several kinds of item.
 */
package com.qianfanyun.base.entity.forum.newforum;

import com.alibaba.fastjson.annotation.JSONField;
import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.List;

/**
 * One item of a post being written: a text item (type 7) or an attachment item, with its
 * attachments.
 */
public class ForumItemEntity {

    private int type;
    public String content;
    public String contentWithOutHtml;
    public List<CommonAttachEntity> attaches;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The item's text, and so its plain text; a loaded post or draft (JSON) sets it here too. */
    public void setContent(String content) {
        this.content = content;
        // Both fields get the same string here. Writing the public field content directly skips
        // this copy and leaves the two fields different.
        this.contentWithOutHtml = content;
    }

    /** The same value as {@link #getType}, under the name lists of several item kinds use. */
    @JSONField(serialize = false)
    public int getItemType() {
        return type;
    }
}
