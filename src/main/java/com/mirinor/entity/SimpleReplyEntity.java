/*
 * ret is a plain int, so it reads 0 until set or parsed, and text stays null.
 */
package com.mirinor.entity;

/**
 * A reply that carries only its result: ret (0 is success) and the server's text.
 */
public class SimpleReplyEntity {

    private int ret;
    private String text;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
