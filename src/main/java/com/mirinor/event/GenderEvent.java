package com.mirinor.event;

/**
 * 选择性别后发出的event
 */
public class GenderEvent {
}
