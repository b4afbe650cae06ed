package com.mirinor.activity;

import android.os.Bundle;

import com.mirinor.base.BaseActivity;

/**
 * The login screen: hosts the account-login or the WeChat-login fragment.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void setAppTheme() {
    }
}
