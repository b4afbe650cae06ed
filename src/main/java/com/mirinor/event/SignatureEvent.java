package com.mirinor.event;

/**
 * 编辑个性签名
 */
public class SignatureEvent {
}
