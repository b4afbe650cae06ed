/*
 * Holds a response envelope with a status code, a text message and a nested permissions record.
 * Every member is a plain getter or setter with no validation or derived value. The nested record
 * keeps its chat settings as ints plus one reason string, and the code fixes no range for the
 * ints, so any meaning such as 0 or 1 rests with whoever sets them.
 */
package com.mirinor.entity.chat;

public class Chat_PermissionsEntity {

    private int ret;
    private String text;
    /**
     * Stays null until setData is called, so a caller of getData must handle null.
     */
    private DataEntity data;

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private int support_media;
        private int users_relative;
        private int me_relative;
        /**
         * Kept beside forbid_reason, but nothing keeps the two consistent, so either can be set
         * without the other.
         */
        private int is_forbid;
        private String forbid_reason;
        private int ignore_notice;

        public int getIgnore_notice() {
            return ignore_notice;
        }
        public void setIgnore_notice(int ignore_notice) {
            this.ignore_notice = ignore_notice;
        }
        public void setSupport_media(int support_media) {
            this.support_media = support_media;
        }

        public void setUsers_relative(int users_relative) {
            this.users_relative = users_relative;
        }

        public void setMe_relative(int me_relative) {
            this.me_relative = me_relative;
        }

        public void setIs_forbid(int is_forbid) {
            this.is_forbid = is_forbid;
        }

        public void setForbid_reason(String forbid_reason) {
            this.forbid_reason = forbid_reason;
        }

        public int getSupport_media() {
            return support_media;
        }

        public int getUsers_relative() {
            return users_relative;
        }

        public int getMe_relative() {
            return me_relative;
        }

        public int getIs_forbid() {
            return is_forbid;
        }

        public String getForbid_reason() {
            return forbid_reason;
        }
    }
}
