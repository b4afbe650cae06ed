/*
 * Stand-in for the QQ, Weibo and WeChat sign-in SDKs (not rebuilt here): each "authorisation"
 * succeeds at once and hands back, as the SDKs do, the user's open id on that platform (one per
 * platform and device, kept in the app's preferences) and a nickname, in the login event that
 * the login screen takes to the app's server.
 */
package lib.app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.mirinor.MyApplication;
import com.mirinor.event.webview.oldwebview.Webview_ThirdWebLoginEvent;

import java.util.UUID;

import app.user.login.ThirdPartyPlatform;

public class ThirdPartyLoginHelper {

    public static void loginQq(Context context, Activity activity, boolean fromLogin) {
        authorise(context, ThirdPartyPlatform.QQ, "QQ用户", fromLogin);
    }

    public static void loginWeibo(Context context, Activity activity, boolean fromLogin) {
        authorise(context, ThirdPartyPlatform.SINA_WEIBO, "微博用户", fromLogin);
    }

    public static void loginWechat(Context context, Activity activity, boolean fromLogin) {
        authorise(context, ThirdPartyPlatform.WECHAT, "微信用户", fromLogin);
    }

    private static void authorise(Context context, String platform, String nickname, boolean fromLogin) {
        SharedPreferences prefs = context.getSharedPreferences("third_party_sign_in", Context.MODE_PRIVATE);
        String openId = prefs.getString(platform, null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(platform, openId).apply();
        }
        MyApplication.getBus().post(new Webview_ThirdWebLoginEvent(fromLogin ? "from_login" : "", platform, openId, openId, nickname));
    }
}
