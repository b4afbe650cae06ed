package com.mirinor.event;

/**
 * 登出event
 */
public class LoginOutEvent {
}
