/*
 * Shows a settings screen with four explanation rows and a back row, and routes each tap to a
 * destination. init sets the layout and then registers this activity as the click listener on
 * every row. onClick switches on the tapped view's id. The user agreement and privacy policy open
 * through AgreementLauncher, while the permission description and third-party SDK notice open in
 * SystemWebviewActivity.
 */
package com.mirinor.activity.Setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.mirinor.R;
import com.mirinor.base.BaseActivity;
import com.mirinor.base.retrofit.HostManager;
import com.mirinor.webviewlibrary.SystemWebviewActivity;

import app.common.AgreementLauncher;

public class ExplainActivity extends BaseActivity implements View.OnClickListener {
    public RelativeLayout finishLayout;
    public Toolbar toolBar;
    public RelativeLayout xieyiLayout;
    public RelativeLayout yinsiLayout;
    public RelativeLayout permissionLayout;
    public RelativeLayout sdkLayout;

    /**
     * Left empty, so this screen applies no theme of its own through this hook.
     */
    @Override
    public void setAppTheme() {

    }

    private void initViews(){
        finishLayout = findViewById(R.id.rl_finish);
        toolBar = findViewById(R.id.tool_bar);
        xieyiLayout = findViewById(R.id.explain_xieyi);
        yinsiLayout = findViewById(R.id.explain_yinsi);
        permissionLayout = findViewById(R.id.explain_permission);
        sdkLayout = findViewById(R.id.explain_sdk);

        // All five rows share one listener, so a new row needs both a registration here and a case
        // in onClick.
        finishLayout.setOnClickListener(this);
        xieyiLayout.setOnClickListener(this);
        yinsiLayout.setOnClickListener(this);
        permissionLayout.setOnClickListener(this);
        sdkLayout.setOnClickListener(this);
    }
    @Override
    public void init(Bundle savedInstanceState) {
        // The content view must be set before initViews, otherwise findViewById finds nothing and
        // the listener calls fail.
        setContentView(R.layout.activity_explain);
        initViews();
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.rl_finish:
                onBackPressed();
                break;
            case R.id.explain_xieyi:
                AgreementLauncher.openUserAgreement(this);
                break;
            case R.id.explain_yinsi:
                AgreementLauncher.openPrivacyPolicy(this);
                break;
            case R.id.explain_permission:
                // The permission text comes from a bundled asset page, whereas the SDK notice
                // below is built on HostManager.HOST.
                SystemWebviewActivity.jump(this, "file:///android_asset/apppermissiondes.html", "", false, false, true, 0, false, "");
                break;
            case R.id.explain_sdk:
                SystemWebviewActivity.jump(this, HostManager.HOST + "wap/download/third-party-sdk-instruction", "", false, false, true, 0, false, "");
                break;
        }
    }
}
