/*
 * Both lifecycle hooks are empty, so the activity sets no content view and no theme of its own.
 */
package com.mirinor.activity.My;

import android.os.Bundle;

import com.mirinor.base.BaseActivity;

/**
 * A user's home page, opened with its uid (shortest form: the screen itself is not part of this build).
 */
public class PersonHomeActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void setAppTheme() {
    }
}
