package com.mirinor.event.chat;

/**
 * 更新首页和列表的未读数目
 */
public class UpdateUnreadLabelEvent {
}
