/*
 * Decides on start whether to show login at all, then hosts one of two login fragments, chosen by
 * the isPwd extra and given all of the intent's extras as arguments. The fragment is added only on
 * a fresh start, so a recreated activity keeps the one restored by the fragment manager. It also
 * offers a static reader of the configured login style.
 */
package com.mirinor.activity;

import android.content.Context;
import android.os.Bundle;

import com.mirinor.R;
import com.mirinor.base.BaseActivity;
import com.mirinor.fragment.LoginFragment;
import com.mirinor.fragment.LoginWxFragment;
import com.qianfanyun.skinlibrary.ConfigProvider;

import common.data.db.session.SessionManager;

/**
 * The login screen: hosts the account-login fragment ({@code isPwd}) or the WeChat-login one,
 * handing them its extras ({@code fill_account}, {@code username}, {@code canStPrivacy}). With
 * {@code check_login} (the default) a logged-in user doesn't see it.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        // check_login defaults to true, so only a caller passing false can show this screen to a
        // user who is already logged in.
        if (getIntent().getBooleanExtra("check_login", true) && SessionManager.getInstance().isLogin()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        // After recreation the fragment manager already restored the fragment; replacing it here
        // would throw that instance and its state away.
        if (savedInstanceState == null) {
            // The fragment gets an empty Bundle rather than null when the intent carries no
            // extras.
            Bundle arguments = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_login,
                    getIntent().getBooleanExtra("isPwd", false) ? LoginFragment.newInstance(arguments) : LoginWxFragment.newInstance(arguments))
                    .commit();
        }
    }

    @Override
    protected void setAppTheme() {
    }

    /** "1": the plain login screens; else the ones on a background picture. */
    public static String getLoginStyle(Context context) {
        return ConfigProvider.getInstance(context).getConfig().getBase_setting().getLogin().getStyle();
    }

    /** The chat account of the user who has just logged in: the chat service is not part of this build. */
    public static void getImAccount(boolean force, int uid) {
    }

    public void finishActivity() {
        finish();
    }
}
