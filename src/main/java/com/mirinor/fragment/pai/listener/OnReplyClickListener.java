/*
 * Click handler that opens the reply input for a post when the user is logged in, and sends other
 * users to the login screen. The entity, window token, fragment manager and adapter are passed on
 * to PaiReplyView, which shows the input.
 */
package com.mirinor.fragment.pai.listener;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.mirinor.MyApplication;
import com.mirinor.activity.LoginActivity;
import com.mirinor.base.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.mirinor.entity.pai.PaiRecommendEntity;
import com.mirinor.wedgit.PaiReplyView;

public class OnReplyClickListener implements View.OnClickListener {

    private Context mContext;
    private PaiRecommendEntity.DataEntity.ListEntity mContentEntity;
    private FragmentManager mFragmentManager;
    private IBinder mWindowToken;
    /**
     * Created on the first logged-in click and reused, so later clicks on this listener show the
     * same reply view again.
     */
    private PaiReplyView mReplyView;
    private BaseQuickAdapter mAdapter;

    public OnReplyClickListener(PaiRecommendEntity.DataEntity.ListEntity entity, Context context, IBinder windowToken, FragmentManager fragmentManager, BaseQuickAdapter adapter) {
        this.mContentEntity = entity;
        this.mContext = context;
        this.mWindowToken = windowToken;
        this.mFragmentManager = fragmentManager;
        this.mAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (MyApplication.getInstance().isLogin()) {
            if (mReplyView == null) {
                mReplyView = new PaiReplyView();
            }
            // No target reply position is passed, unlike OnToReplyClickListener.
            mReplyView.showReplyView(mFragmentManager, mContentEntity, mWindowToken, mAdapter);
        } else {
            // The reply view is never created for a user who is not logged in; the login screen
            // opens instead.
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }
    }
}
