/*
 * Stand-in for the WeChat authorisation through UMeng's social SDK (not rebuilt here): it goes
 * through the sign-in stand-in, which hands back the open id.
 */
package app.common;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import lib.app.helper.ThirdPartyLoginHelper;

public class PollingTask {

    private final Context context;
    private final Activity activity;

    public PollingTask(SHARE_MEDIA platform, Context context, boolean webAuth, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void startAuth() {
        ThirdPartyLoginHelper.loginWechat(context, activity, true);
    }

    public void stop() {
    }

    public void release() {
    }
}
