package com.qianfanyun.base.entity.cmd;

/**
 * Posted on the bus when the user's info (name, avatar...) has changed.
 */
public class UpdateUserInfoEvent {
}
