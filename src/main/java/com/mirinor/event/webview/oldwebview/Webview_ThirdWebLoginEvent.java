/*
 * Carries third-party login results: platform type, open id, union id and username, all read-only
 * after construction. The five-argument constructor delegates to the four-argument one and then
 * sets fromType. With the four-argument constructor, fromType stays null.
 */
package com.mirinor.event.webview.oldwebview;

public class Webview_ThirdWebLoginEvent {

    private String username;
    private String thirdLoginPlatType;
    private String thirdLoginOpenId;
    private String thirdLoginUnionId;

    /**
     * 第三方登录回调
     */
    public Webview_ThirdWebLoginEvent(String thirdLoginPlatType, String thirdLoginOpenId, String thirdLoginUnionId, String username) {
        // The parameter order differs from the field declaration order: username is declared first
        // but passed last.
        this.thirdLoginPlatType = thirdLoginPlatType;
        this.thirdLoginOpenId = thirdLoginOpenId;
        this.thirdLoginUnionId = thirdLoginUnionId;
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getThirdLoginPlatType() {
        return thirdLoginPlatType;
    }

    public String getThirdLoginOpenId() {
        return thirdLoginOpenId;
    }

    public String getThirdLoginUnionId() {
        return thirdLoginUnionId;
    }

    /** Which screen asked for the login ("from_login" for the login screen). */
    private String fromType;

    /**
     * fromType comes first; the remaining four arguments keep the same order as the other
     * constructor's parameters.
     */
    public Webview_ThirdWebLoginEvent(String fromType, String thirdLoginPlatType, String thirdLoginOpenId, String thirdLoginUnionId, String username) {
        this(thirdLoginPlatType, thirdLoginOpenId, thirdLoginUnionId, username);
        this.fromType = fromType;
    }

    public String getFromType() {
        return fromType;
    }
}
