/*
 * Builds a vertical layout in code with a title and a skip button that only finishes the activity.
 * None of the intent extras are read, so the gender, type and avatar passed in have no effect
 * here.
 */
package com.mirinor.activity.login;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirinor.base.BaseActivity;

/**
 * Registration, the avatar step, opened once the new user is logged in (with
 * {@code regist_key_gender}, and after a third-party registration {@code type} "third" and the
 * platform's picture {@code THIRD_AVATER}). Picking a picture is not part of this build: the step
 * can only be skipped.
 */
public class RegistUploadAvatarActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("设置头像");
        Button skip = new Button(this);
        skip.setText("跳过");
        // Finishing returns to the screen below in the back stack; nothing is saved or sent.
        skip.setOnClickListener(v -> finish());
        root.addView(title);
        root.addView(skip);
        setContentView(root);
    }

    @Override
    protected void setAppTheme() {
    }
}
