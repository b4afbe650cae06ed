/*
 * Collects everything the publish page edits, mostly as public fields that the page and the draft
 * JSON read and write directly. The check before sending reads the title-hint setting from
 * LoginConfigManager and then walks items_data. The range name is looked up in the shared publish
 * settings held by ForumPublishDataManager, so it reads as empty until those settings are loaded.
 */
package com.qianfanyun.base.entity.forum.newforum;

import com.alibaba.fastjson.annotation.JSONField;
import com.mirinor.newforum.utils.ForumPublishDataManager;
import com.mirinor.util.StringUtils;
import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.ArrayList;
import java.util.List;

import app.base.core.user.config.LoginConfigManager;

/**
 * The post being written on the publish page: where it goes, its title, items and extras. It is
 * also the draft's saved form (JSON).
 */
public class PublishForumPageData {

    public int target_fid;
    public int target_type;
    public int target_sid;
    public int target_id;
    public String forum_name;
    public String title;
    public String summary;
    public String address;
    public String latitude;
    public String longitude;
    /**
     * show_range starts at "0" and show_type at -1 until the user chooses. items_data and music
     * start non-null, so callers can add to them straight away.
     */
    public String show_range = "0";
    public int show_type = -1;
    public List<ForumItemEntity> items_data = new ArrayList<>();
    public List<CommonAttachEntity> attaches;
    public MusicEntity music = new MusicEntity();
    public ThemeTypeEntity themeTypeEntity;

    public static class MusicEntity {
        public String url;
    }

    /** The name of the current who-can-see range, as the forum's settings call it. */
    @JSONField(serialize = false)
    public String getShow_range_Name() {
        // Matches range codes by string equality. With no settings, no ranges or no match it
        // returns the empty string; for example, show_range "0" against ranges "1" and "3" gives
        // "".
        PublishInitConfig config = ForumPublishDataManager.getInstance().publishInitConfig;
        if (config != null && config.show_range != null) {
            for (ShowRangeBean range : config.show_range) {
                if (range.type.equals(show_range)) {
                    return range.name;
                }
            }
        }
        return "";
    }

    /** Whether the post may go out (see {@link #unablePublishTip}). */
    public boolean judgeIsPublishEnable(int from) {
        return unablePublishTip(from) == null;
    }

    /**
     * Why the post may not go out, or null: a title is needed where the settings ask for one
     * (title hint type 1), and some text or an attachment.
     */
    public String unablePublishTip(int from) {
        // The title check runs first. With title hint type 1 and an empty title, the title tip is
        // returned even when the items have content.
        if (LoginConfigManager.getInstance().getTitleHintType() == 1 && StringUtils.isEmpty(title)) {
            return "请输入标题";
        }
        // One item with text or at least one attachment is enough to pass. An empty items_data
        // list always yields the content tip.
        for (ForumItemEntity item : items_data) {
            if (!StringUtils.isEmpty(item.content) || (item.attaches != null && !item.attaches.isEmpty())) {
                return null;
            }
        }
        return "请输入内容";
    }
}
