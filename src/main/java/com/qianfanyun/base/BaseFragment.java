/*
 * Gives the login fragments a shared lifecycle. The attached context is kept in both mContext and
 * context, and the inflated root and a LoadingView are kept for subclasses. Because setup runs
 * from onViewCreated, a subclass's initView always sees views that are already bound. The binding
 * is released again in onDestroyView.
 */
package com.qianfanyun.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mirinor.wedgit.LoadingView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The base of the login fragments: inflates {@link #getLayoutId()}, binds its views (ButterKnife),
 * then runs {@link #loadSettingsAndInit()}, which by default is {@link #initView()}.
 */
public abstract class BaseFragment extends Fragment {

    public Context mContext;
    public Context context;
    public View mRootView;
    public LoadingView mLoadingView;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with attachToRoot false leaves adding the view to the container to the
        // fragment manager.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        mLoadingView = new LoadingView(getActivity());
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadSettingsAndInit();
    }

    public void loadSettingsAndInit() {
        initView();
    }

    public void initView() {
    }

    /** Puts the fragment in this one's place in the screen, at once. */
    public void replaceFragment(Fragment fragment) {
        // The replace targets this fragment's container id. commitNow finishes it before
        // returning, so the new fragment is in place when this call ends.
        getFragmentManager().beginTransaction().replace(getId(), fragment).commitNow();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the fields bound by ButterKnife, so subclasses must not touch them
        // after this point.
        unbinder.unbind();
    }
}
