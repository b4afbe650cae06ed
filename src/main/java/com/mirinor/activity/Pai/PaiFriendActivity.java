/*
 * Both lifecycle hooks are empty, so opening this activity shows no content and applies no theme
 * of its own.
 */
package com.mirinor.activity.Pai;

import android.os.Bundle;

import com.mirinor.base.BaseActivity;

/**
 * The friends screen, opened by the Pai tab's friend block with IsFromPaiFragment (shortest form: the screen itself is not part of this build).
 */
public class PaiFriendActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void setAppTheme() {
    }
}
