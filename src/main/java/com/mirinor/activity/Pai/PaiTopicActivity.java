/*
 * Both lifecycle hooks are empty, so the activity sets no content view and applies no theme of its
 * own.
 */
package com.mirinor.activity.Pai;

import android.os.Bundle;

import com.mirinor.base.BaseActivity;

/**
 * The topic list, opened by the Pai tab's topic block and topic header (shortest form: the screen itself is not part of this build).
 */
public class PaiTopicActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void setAppTheme() {
    }
}
