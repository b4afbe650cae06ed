package com.mirinor.webviewlibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.mirinor.R;
import com.mirinor.base.BaseActivity;
import com.mirinor.util.StringUtils;

/**
 * The app's web screen: loads the page it is handed and shows the given title, else the page's.
 */
public class SystemWebviewActivity extends BaseActivity {

    /**
     * Opens url. The flags, number and last text are the full web screen's page options (share,
     * title bar and the like); this short form has none of them and takes no notice of them.
     */
    public static void jump(Context context, String url, String title, boolean option1, boolean option2,
                            boolean option3, int option4, boolean option5, String option6) {
        Intent intent = new Intent(context, SystemWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_webview);
        final TextView titleView = findViewById(R.id.tv_webview_title);
        final String title = getIntent().getStringExtra("title");
        titleView.setText(title);
        WebView webView = findViewById(R.id.webview);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (StringUtils.isEmpty(title)) {
                    titleView.setText(pageTitle);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
