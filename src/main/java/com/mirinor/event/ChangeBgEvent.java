package com.mirinor.event;

/**
 * 更改背景成功发出event
 */
public class ChangeBgEvent {
}
