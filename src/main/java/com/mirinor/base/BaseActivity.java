/*
 * Base of the app's screens. onCreate applies the subclass's theme, creates the activity, keeps
 * itself as mContext, makes a LoadingView and then calls the subclass's init, so subclasses do
 * their setup in init rather than onCreate. The other methods are helpers that screens call: the
 * status bar icon colour, a short toast, and a list that collects debug actions.
 */
package com.mirinor.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.mirinor.wedgit.LoadingView;

import java.util.ArrayList;
import java.util.List;

import app.debug.action.DebugAction;

/**
 * The base of the app's screens: sets the theme, then hands on to {@link #init}; holds the
 * screen's context and its loading cover.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Context mContext;
    protected LoadingView mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that the window and the views made during
        // creation take it.
        setAppTheme();
        super.onCreate(savedInstanceState);
        mContext = this;
        mLoadingView = new LoadingView(this);
        // init runs last, so a subclass can already use mContext and mLoadingView there.
        init(savedInstanceState);
    }

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void setAppTheme();

    /** Views that a screen makes before its content is set; none here. */
    public void initExtraViews() {
    }

    /** Swipe-back: this host has no edge-swipe gesture, so back goes through onBackPressed. */
    public void setSlideBack() {
    }

    public void setStatusBarIconDark(boolean dark) {
        // The light-status-bar flag exists only from API 23 (M), so on older systems the call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only that one bit is set or cleared; the other system UI flags already on the decor
            // view are kept.
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /** The tester actions this screen offers (this build shows no debug menu). */
    protected final List<DebugAction> debugActions = new ArrayList<>();

    public void addDebugFunction(DebugAction action) {
        debugActions.add(action);
    }
}
