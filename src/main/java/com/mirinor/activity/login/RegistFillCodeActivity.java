/*
 * Builds the code form in code: a line naming the phone from regist_phone, a code field and a next
 * button. The button sends the phone and the trimmed code through UserAccountApi.checkVerifyCode.
 * Only on success does it open RegistUserInfoActivity with the same phone and finish, so going
 * back skips this step. Other answers show the server's text and transport failures show the HTTP
 * code, leaving the user on the form to retry.
 */
package com.mirinor.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirinor.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.HashMap;
import java.util.Map;

import app.base.net.callback.ApiCallback;
import app.network.api.UserAccountApi;
import lib.http.HttpClient;
import retrofit2.Call;

/**
 * Registration, the code step: the SMS code sent to {@code regist_phone} is checked
 * ({@code user/check-verify-code}); then the user-info step opens with the phone under
 * {@code regist_key_phone_number}.
 */
public class RegistFillCodeActivity extends BaseActivity {

    public EditText codeView;
    public Button nextView;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Final so that the click lambda and the callback can read it; the same value goes to the
        // server and to the next step.
        final String phone = getIntent().getStringExtra("regist_phone");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView phoneView = new TextView(this);
        phoneView.setText("验证码已发送至 " + phone);
        codeView = new EditText(this);
        codeView.setHint("短信验证码");
        nextView = new Button(this);
        nextView.setText("下一步");
        root.addView(phoneView);
        root.addView(codeView);
        root.addView(nextView);
        setContentView(root);
        nextView.setOnClickListener(v -> {
            Map<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            // Trimmed so that stray spaces typed or pasted around the code don't fail the check.
            params.put("verifyCode", codeView.getText().toString().trim());
            HttpClient.getInstance().create(UserAccountApi.class).checkVerifyCode(params).enqueue(new ApiCallback<BaseEntity<String>>() {
                @Override
                public void onSuc(BaseEntity<String> response) {
                    startActivity(new Intent(RegistFillCodeActivity.this, RegistUserInfoActivity.class).putExtra("regist_key_phone_number", phone));
                    finish();
                }

                @Override
                public void onOtherRet(BaseEntity<String> response, int ret) {
                    showToast(response.getText());
                }

                @Override
                public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {
                    // Shows the HTTP code that ApiCallback passes in: a 500 answer shows as
                    // 网络错误(500).
                    showToast("网络错误(" + httpCode + ")");
                }

                @Override
                public void onAfter() {
                }
            });
        });
    }

    @Override
    protected void setAppTheme() {
    }
}
