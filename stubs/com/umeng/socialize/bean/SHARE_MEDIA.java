/*
 * Stand-in for UMeng's platform names (UMeng's social SDK is not rebuilt here).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * UMeng's enum lists many platforms; this one has only WEIXIN.
     */
    WEIXIN
}
