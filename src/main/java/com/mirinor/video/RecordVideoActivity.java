/*
 * A BaseActivity whose init and theme hooks both have empty bodies, so the screen adds no content
 * or theme of its own.
 */
package com.mirinor.video;

import android.os.Bundle;

import com.mirinor.base.BaseActivity;

/**
 * The video recorder (needs the camera) (shortest form: the screen itself is not part of this build).
 */
public class RecordVideoActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void setAppTheme() {
    }
}
