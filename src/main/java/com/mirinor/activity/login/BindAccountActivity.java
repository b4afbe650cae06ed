/*
 * Shows a single TextView with a fixed label followed by the third_login_username extra; none of
 * the other third-party extras are read. When that extra is absent, Java string concatenation
 * prints null after the label.
 */
package com.mirinor.activity.login;

import android.os.Bundle;
import android.widget.TextView;

import com.mirinor.base.BaseActivity;

/**
 * Binding a third-party login to an existing account: opened with the platform's identity
 * ({@code third_login_type}, {@code third_login_open_id}, {@code third_login_unionId},
 * {@code third_login_username}, {@code third_login_nickname}, {@code third_login_gender}). Only
 * its shortest form is here: it shows whose identity it was handed.
 */
public class BindAccountActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        TextView view = new TextView(this);
        view.setText("绑定已有账号：" + getIntent().getStringExtra("third_login_username"));
        setContentView(view);
    }

    @Override
    protected void setAppTheme() {
    }
}
