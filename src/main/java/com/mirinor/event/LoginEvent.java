/*
 * Carries one int through a plain getter and setter; it reads 0 when never set.
 */
package com.mirinor.event;

/**
 * 登录成功后发出的event
 */
public class LoginEvent {

    //是否接受系统消息,1:是,0:否
    private int has_received;

    public int getHas_received() {
        return has_received;
    }

    public void setHas_received(int has_received) {
        this.has_received = has_received;
    }
}
