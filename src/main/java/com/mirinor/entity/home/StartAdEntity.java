/*
 * Holds a response envelope with a status code, a message and one nested record for a start-up
 * advertisement. The record holds what the ad belongs to, two picture strings, a full-screen value
 * and a display time. All members are plain accessors, so values pass through unchanged, and
 * nothing checks ranges or null.
 */
package com.mirinor.entity.home;

public class StartAdEntity {

    private int ret;
    private String text;
    /**
     * Null until setData runs; getData returns whatever was last set.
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

        private int belong_type;

        private String belong_id;

        private String big_pic;

        private String small_pic;
        /**
         * An int rather than a boolean, so any value is accepted; it reads 0 when never set.
         */
        private int is_full_screen;
        /**
         * Stored as given, with no unit or limit in the code; it defaults to 0 when never set.
         */
        private int show_time;

        public int getIs_full_screen() {
            return is_full_screen;
        }

        public void setIs_full_screen(int is_full_screen) {
            this.is_full_screen = is_full_screen;
        }

        public int getShow_time() {
            return show_time;
        }

        public void setShow_time(int show_time) {
            this.show_time = show_time;
        }

        public void setBelong_type(int belong_type) {
            this.belong_type = belong_type;
        }

        public void setBelong_id(String belong_id) {
            this.belong_id = belong_id;
        }

        public void setBig_pic(String big_pic) {
            this.big_pic = big_pic;
        }

        public void setSmall_pic(String small_pic) {
            this.small_pic = small_pic;
        }

        public int getBelong_type() {
            return belong_type;
        }

        public String getBelong_id() {
            return belong_id;
        }

        public String getBig_pic() {
            return big_pic;
        }

        public String getSmall_pic() {
            return small_pic;
        }
    }
}
