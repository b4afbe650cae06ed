/*
 * Click handler that replies to a given reply inside a post. Logged-in users get a PaiReplyView
 * opened with the post, the index of the reply being answered, the window token and the adapter.
 * Other users are sent to the login screen.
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

public class OnToReplyClickListener implements View.OnClickListener {
    private FragmentManager mFragmentManager;
    private PaiRecommendEntity.DataEntity.ListEntity mContentEntity;
    private Context mContext;
    private IBinder mWindowToken;
    private PaiReplyView mReplyView;
    private BaseQuickAdapter mAdapter;
    /**
     * Index of the reply being answered, passed as it is to showReplyView.
     */
    private int mToReplyPosition;

    public OnToReplyClickListener(PaiRecommendEntity.DataEntity.ListEntity entity, int toPos, Context context, IBinder windowToken,
                                  FragmentManager fragmentManager, BaseQuickAdapter adapter) {
        this.mContentEntity = entity;
        this.mToReplyPosition = toPos;
        this.mContext = context;
        this.mWindowToken = windowToken;
        this.mFragmentManager = fragmentManager;
        this.mAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (MyApplication.getInstance().isLogin()) {
            if (mReplyView == null) {
                // Created on the first logged-in click and reused for later clicks on this
                // listener.
                mReplyView = new PaiReplyView();
            }
            // Unlike OnReplyClickListener, this passes the target position, so the reply view
            // answers that reply instead of the post itself.
            mReplyView.showReplyView(mFragmentManager, mContentEntity, mToReplyPosition, mWindowToken, mAdapter);
        } else {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }
    }
}
