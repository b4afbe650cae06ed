/*
 * Both lifecycle hooks are empty, so the activity sets no content view and no theme of its own.
 */
package com.mirinor.activity.Pai;

import android.os.Bundle;

import com.mirinor.base.BaseActivity;

/**
 * The talent list, opened by the Pai tab's talent block (shortest form: the screen itself is not part of this build).
 */
public class PaiSubscribeActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void setAppTheme() {
    }
}
