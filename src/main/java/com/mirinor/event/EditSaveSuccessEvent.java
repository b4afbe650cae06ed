package com.mirinor.event;

/**
 * 编辑正文保存成功
 */
public class EditSaveSuccessEvent {
}
