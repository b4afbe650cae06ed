/*
 * Bundles two int ids and a String tag, all set together by the only constructor and changeable
 * later through setters.
 */
package com.mirinor.event.pai;

public class PaiGreetEvent {

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getNotifytext_id() {
        return notifytext_id;
    }

    public void setNotifytext_id(int notifytext_id) {
        this.notifytext_id = notifytext_id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * There is no no-argument constructor, so every instance starts with all three values supplied
     * by the caller, and nothing here checks them.
     */
    public PaiGreetEvent(int uid, int notifytext_id, String tag) {
        this.tag = tag;
        this.uid = uid;
        this.notifytext_id = notifytext_id;
    }

    private int uid;
    private String tag;
    private int notifytext_id;
}
