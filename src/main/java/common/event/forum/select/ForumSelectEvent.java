/*
 * A plain holder of one forum's id, name and post types. It is filled through setters and read
 * through getters, and all three fields start as null.
 */
package common.event.forum.select;

import com.qianfanyun.base.entity.forum.newforum.ThemeTypeEntity;

/**
 * The forum picked on the forum picker, for the publish page: its id, name and post types. The
 * picker also lists the server's forums in this form.
 */
public class ForumSelectEvent {

    private String fid;
    private String forumName;
    private ThemeTypeEntity themeTypeEntity;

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

    public ThemeTypeEntity getThemeTypeEntity() {
        return themeTypeEntity;
    }

    public void setThemeTypeEntity(ThemeTypeEntity themeTypeEntity) {
        // The entity is stored as given, without a copy or a check.
        this.themeTypeEntity = themeTypeEntity;
    }
}
