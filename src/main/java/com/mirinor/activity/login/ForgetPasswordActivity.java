/*
 * Makes a single TextView holding a fixed title the whole content; no input is taken and no
 * request is made.
 */
package com.mirinor.activity.login;

import android.os.Bundle;
import android.widget.TextView;

import com.mirinor.base.BaseActivity;

/**
 * The forgot-password screen, in its shortest form: its title.
 */
public class ForgetPasswordActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        TextView title = new TextView(this);
        title.setText("找回密码");
        setContentView(title);
    }

    @Override
    protected void setAppTheme() {
    }
}
