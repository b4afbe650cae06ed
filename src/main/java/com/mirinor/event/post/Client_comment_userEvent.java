/*
 * Carries three String values, pid, r_authorid and r_author, which are all given at construction
 * and each replaceable through its own setter.
 */
package com.mirinor.event.post;

public class Client_comment_userEvent{

    private String pid;
    private String r_authorid;
    private String r_author;


    /**
     * Arguments are stored in order without checks, so null or empty strings pass straight through
     * to the getters.
     */
    public Client_comment_userEvent(String pid, String r_authorid, String r_author) {
        this.pid = pid;
        this.r_authorid = r_authorid;
        this.r_author = r_author;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getR_authorid() {
        return r_authorid;
    }

    public void setR_authorid(String r_authorid) {
        this.r_authorid = r_authorid;
    }

    public String getR_author() {
        return r_author;
    }

    public void setR_author(String r_author) {
        this.r_author = r_author;
    }
}
