/*
 * Both lifecycle hooks are empty: the activity sets no content view and leaves the theme hook
 * unused.
 */
package com.mirinor.activity.Pai;

import android.os.Bundle;

import com.mirinor.base.BaseActivity;

/**
 * The nearby posts, opened by the Pai tab's nearby block (shortest form: the screen itself is not part of this build).
 */
public class PaiNearActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void setAppTheme() {
    }
}
