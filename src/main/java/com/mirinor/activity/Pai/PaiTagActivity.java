/*
 * Both lifecycle hooks are empty; the activity shows nothing of its own and ignores its extras.
 */
package com.mirinor.activity.Pai;

import android.os.Bundle;

import com.mirinor.base.BaseActivity;

/**
 * One topic's posts, opened with its tag_id (shortest form: the screen itself is not part of this build).
 */
public class PaiTagActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void setAppTheme() {
    }
}
