/*
 * Both lifecycle hooks are empty, so opening this activity shows no content of its own and starts
 * no registration.
 */
package com.mirinor.activity.login;

import android.os.Bundle;

import com.mirinor.base.BaseActivity;

/**
 * One-click registration with the carrier's number check. The carrier's SDK is not part of this
 * build, so ActivityRouter never offers it and the screen stays empty.
 */
public class OneClickRegisterActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void setAppTheme() {
    }
}
