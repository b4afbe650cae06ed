/*
 * Carries what a publish page is opened with: the entry kind, two forum numbers and, for a draft
 * entry, the draft itself. Being Serializable, it can be put into an Intent or Bundle whole.
 */
package com.mirinor.newforum.entity;

import com.wangjing.dbhelper.model.NewDraftEntity;

import java.io.Serializable;

/**
 * How the publish page was opened (forumPublishEnterFrom: 3 a post by id, 4 a forum, 2 a draft)
 * and with what.
 */
public class ForumPublishPageParam implements Serializable {

    public int forumId;
    public int fid;
    public int forumPublishEnterFrom;
    public NewDraftEntity myDraftEntity;
}
