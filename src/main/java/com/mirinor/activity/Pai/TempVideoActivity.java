/*
 * Both lifecycle hooks are empty; the activity sets no content view and no theme of its own.
 */
package com.mirinor.activity.Pai;

import android.os.Bundle;

import com.mirinor.base.BaseActivity;

/**
 * The saved video drafts (shortest form: the screen itself is not part of this build).
 */
public class TempVideoActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void setAppTheme() {
    }
}
