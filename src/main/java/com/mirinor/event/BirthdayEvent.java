package com.mirinor.event;

/**
 * 选择生日后发出的event
 */
public class BirthdayEvent {
}
