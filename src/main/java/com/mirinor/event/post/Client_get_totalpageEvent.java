/*
 * Holds two ints, totalpage and pingnum, which are fixed at construction because the class offers
 * getters but no setters.
 */
package com.mirinor.event.post;

/**
 *  贴子分页
 */
public class Client_get_totalpageEvent{

    private int totalpage;

    private int pingnum;

    public Client_get_totalpageEvent(int totalpage,int pingnum) {
        this.totalpage = totalpage;
        this.pingnum = pingnum;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public int getPingnum() {
        return pingnum;
    }
}
