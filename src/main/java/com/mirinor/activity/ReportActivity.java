/*
 * Both lifecycle hooks are empty, so the activity reads none of its extras and shows nothing of
 * its own.
 */
package com.mirinor.activity;

import android.os.Bundle;

import com.mirinor.base.BaseActivity;

/**
 * The report form, opened with user_id, belong_type, type and belong_id (shortest form: the screen itself is not part of this build).
 */
public class ReportActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void setAppTheme() {
    }
}
