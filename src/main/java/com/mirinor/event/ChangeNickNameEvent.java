package com.mirinor.event;

/**
 * 修改昵称成功的event
 */
public class ChangeNickNameEvent {
}
