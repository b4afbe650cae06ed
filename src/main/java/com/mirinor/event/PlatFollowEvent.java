/*
 * Carries a follow or unfollow of a platform entry. It holds the entry's id, logo and name
 * strings, an index, the follow value and a flag for the all-platforms list source. All members
 * are plain accessors with no checks.
 */
package com.mirinor.event;

/**
 * 平台的关注、取消关注
 */
public class PlatFollowEvent {

    /**
     * Never checked against any list; it defaults to 0 when never set.
     */
    private int childPlatIndex;

    private int fid;
    private String flogo;
    private String fname;

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getFlogo() {
        return flogo;
    }

    public void setFlogo(String flogo) {
        this.flogo = flogo;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public boolean isFromSourceByAllPlat() {
        return fromSourceByAllPlat;
    }

    public void setFromSourceByAllPlat(boolean fromSourceByAllPlat) {
        this.fromSourceByAllPlat = fromSourceByAllPlat;
    }

    //是否来自所有平台列表
    private boolean fromSourceByAllPlat;

    public int getChildPlatIndex() {
        return childPlatIndex;
    }

    public void setChildPlatIndex(int childPlatIndex) {
        this.childPlatIndex = childPlatIndex;
    }

    /**
     * Defaults to 0 until setIsFollow is called.
     */
    private int isFollow;

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
