package app.user.login;

/**
 *
 * 第三方授权类型
 */

public class ThirdPartyPlatform {
    //QQ平台
    public static final String QQ = "qq";
    //微信平台
    public static final String WECHAT = "wechat";
    //新浪微博开放平台
    public static final String SINA_WEIBO = "sinaweibo";

}
