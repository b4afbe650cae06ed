package com.mirinor.event;

/**
 * 调用第三方软件打电话event
 */
public class PhoneEvent {
}
