package com.mirinor.event;

/**
 * 更新我的页面的等级/金币情况
 */
public class UpdateGoldLevelEvent {
}
