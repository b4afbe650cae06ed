/*
 * Builds a WebView in code, makes it the whole content of the screen and loads the page named by
 * the url intent extra.
 */
package com.mirinor.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.mirinor.base.BaseActivity;

/**
 * Shows the web page given as the extra "url".
 */
public class WebviewActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void setAppTheme() {
    }
}
