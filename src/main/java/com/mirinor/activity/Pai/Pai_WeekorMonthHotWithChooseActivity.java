/*
 * Both lifecycle hooks are empty, so opening this activity shows no content and applies no theme
 * of its own.
 */
package com.mirinor.activity.Pai;

import android.os.Bundle;

import com.mirinor.base.BaseActivity;

/**
 * The week or month hot list, opened by the Pai tab's day-hot header (shortest form: the screen itself is not part of this build).
 */
public class Pai_WeekorMonthHotWithChooseActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void setAppTheme() {
    }
}
