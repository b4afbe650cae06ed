/*
 * Base of the app's dialogs. onCreateView wraps the subclass's layout in a FrameLayout with a
 * full-size LoadingView stacked on top and binds the views with ButterKnife. It then calls
 * initData, initView and initListener in that order before it returns the root. setDialogAttr is
 * called on every onStart, once the dialog exists, so that the subclass can size or style its
 * window.
 */
package com.mirinor.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mirinor.wedgit.LoadingView;

import butterknife.ButterKnife;

/**
 * The base of the app's dialogs: shows its layout with a loading cover over it, binds its views,
 * then hands on to {@link #initData}, {@link #initView} and {@link #initListener} in that order;
 * {@link #setDialogAttr} sizes the window as it shows.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private LoadingView loadingView;

    protected abstract int getConvertViewId();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void setDialogAttr(Dialog dialog);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        View content = inflater.inflate(getConvertViewId(), root, false);
        root.addView(content);
        loadingView = new LoadingView(getContext());
        // The cover is added second, so it draws above the content and fills the whole frame.
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Views are bound before the three init calls, so the bound fields are ready inside them.
        ButterKnife.bind(this, root);
        initData();
        initView();
        initListener();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        setDialogAttr(getDialog());
    }

    public LoadingView getLoadingView() {
        return loadingView;
    }
}
