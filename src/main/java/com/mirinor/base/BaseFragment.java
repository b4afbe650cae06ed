/*
 * Base of the tab fragments. onCreateView inflates the subclass's layout into a FrameLayout, binds
 * its views with ButterKnife and lays a full-size LoadingView over it. init then runs from
 * onViewCreated, after the view has been returned, so the bound views and mcontext are ready
 * there.
 */
package com.mirinor.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mirinor.wedgit.LoadingView;

import butterknife.ButterKnife;

/**
 * The base of the app's tab fragments: inflates {@link #getLayoutID()} under a loading cover, binds
 * its views, then hands on to {@link #init()}.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mcontext;
    protected LoadingView mLoadingView;

    public abstract int getLayoutID();

    protected abstract void init();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mcontext is the host activity, taken only when the view is made, so it is null before
        // onCreateView runs.
        mcontext = getActivity();
        FrameLayout root = new FrameLayout(mcontext);
        View content = inflater.inflate(getLayoutID(), root, false);
        root.addView(content);
        // Views are bound against the content view alone, so only ids in the subclass's layout are
        // looked up.
        ButterKnife.bind(this, content);
        mLoadingView = new LoadingView(mcontext);
        root.addView(mLoadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }
}
