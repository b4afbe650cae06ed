package com.mirinor.event;

/**
 * 处理重新刷新后的event
 */
public class DoRefreshEvent {
}
