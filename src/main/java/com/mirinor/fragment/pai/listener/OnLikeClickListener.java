/*
 * Click handler for the like button of one feed post. On a click by a logged-in user it plays a
 * bounce animation on the like icon, swaps the icon, and then sends the like request through
 * PaiApi. A successful reply flips the post's is_liked flag in place and adjusts its like count
 * and list of likers. The adapter is then told to redraw. Users who are not logged in are sent to
 * the login screen instead. The entity, adapter and holder are shared with the adapter that
 * created this listener, so changes made here show up when the list redraws.
 */
package com.mirinor.fragment.pai.listener;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mirinor.MyApplication;
import com.mirinor.R;
import com.mirinor.activity.LoginActivity;
import com.mirinor.api.PaiApi;
import com.mirinor.base.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.mirinor.base.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.mirinor.common.QfResultCallback;
import com.mirinor.entity.SimpleReplyEntity;
import com.mirinor.entity.pai.PaiRecommendEntity;
import com.mirinor.util.TintUtil;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class OnLikeClickListener implements View.OnClickListener {

    private PaiRecommendEntity.DataEntity.ListEntity contentEntity;
    private Context mContext;
    private BaseQuickAdapter mAdapter;
    private BaseViewHolder mHelper;
    /**
     * Created on the first click and reused for later clicks on this listener.
     */
    private PaiApi<SimpleReplyEntity> mApi;

    /**
     * Both views are looked up from the holder on the first click and cached for later clicks.
     */
    private LinearLayout ll_like;
    private ImageView img_zan;

    public OnLikeClickListener(Context context, PaiRecommendEntity.DataEntity.ListEntity entity, BaseQuickAdapter adapter, BaseViewHolder helper) {
        this.mContext = context;
        this.mAdapter = adapter;
        this.contentEntity = entity;
        this.mHelper = helper;
    }

    @Override
    public void onClick(View v) {
        if (mApi == null) {
            mApi = new PaiApi<>();
        }

        if (ll_like == null) {
            ll_like = (LinearLayout) mHelper.getView(R.id.ll_zan_operation);
        }

        if (img_zan == null) {
            img_zan = (ImageView) mHelper.getView(R.id.img_zan);
        }

        if (MyApplication.getInstance().isLogin()) {
            // Blocks repeat taps while the animation runs; the end callback turns clicking back
            // on.
            ll_like.setClickable(false);
            AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.btn_like_click);
            animatorSet.setTarget(img_zan);
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The icon shows the state the click will lead to, before the server answers:
                    // a post that is liked (1) gets the plain icon, and one that is not liked (0)
                    // gets the tinted pressed icon.
                    if (contentEntity.getIs_liked() == 1) {
                        img_zan.setImageResource(R.mipmap.icon_pai_zan);
                    } else if (contentEntity.getIs_liked() == 0) {
                        img_zan.setImageDrawable(TintUtil.getTintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_like_small_pressed), ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
                    }
                    ll_like.setClickable(true);
                    // The request is sent only after the animation ends, so a quick second tap
                    // cannot send a second request during the animation.
                    requestPaiLike(contentEntity.getId() + "", ll_like);
                }
            });
        } else {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }
    }

    private void requestPaiLike(String sideId, final LinearLayout ll_zan_operation) {
        mApi.requestPaiLike(sideId, 2, new QfResultCallback<SimpleReplyEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                try {
                    // The row is disabled while the request is in flight; onResponse and onAfter
                    // enable it again.
                    ll_zan_operation.setEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    // Redraws the whole list so every row reads the post entity again, including
                    // the is_liked value changed in onResponse.
                    mAdapter.notifyDataSetChanged();
                    ll_zan_operation.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // On error the entity is left as it was; only a generic failure toast is shown.
                Toast.makeText(mContext, mContext.getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onResponse(SimpleReplyEntity response) {
                super.onResponse(response);
                try {
                    ll_zan_operation.setEnabled(true);
                    // A ret of 0 means success, and the stored flag is flipped: 0 becomes 1 and 1
                    // becomes 0. Any other ret shows the server's text in a toast and leaves the
                    // entity unchanged.
                    if (response.getRet() == 0) {
                        if (contentEntity.getIs_liked() == 0) {
                            updateLikeView(1);
                        } else if (contentEntity.getIs_liked() == 1) {
                            updateLikeView(0);
                        }
                    } else {
                        String result = response.getText();
                        Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Updates the shared entity in place so that a later redraw shows the new state. Example: with
     * like_num 5, calling with 1 sets it to 6 and puts the current user first in likes. Calling
     * with 0 sets it to 4 and removes the current user's entry.
     */
    public void updateLikeView(int is_like) {
        contentEntity.setIs_liked(is_like);
        int likeNum = contentEntity.getLike_num();
        if (is_like == 1) {
            PaiRecommendEntity.DataEntity.ListEntity.LikesEntity likesEntity = new PaiRecommendEntity.DataEntity.ListEntity.LikesEntity();
            likesEntity.setUser_id(MyApplication.getInstance().getUid());
            likesEntity.setAvatar(MyApplication.getInstance().getUserDataEntity().getFaceurl());
            // A post with no likers yet may have a null list, so one is created before the insert.
            if (contentEntity.getLikes() == null) {
                List<PaiRecommendEntity.DataEntity.ListEntity.LikesEntity> likes = new ArrayList<>();
                contentEntity.setLikes(likes);
            }

            // Index 0 puts the current user first among the likers.
            contentEntity.getLikes().add(0, likesEntity);
            contentEntity.setLike_num(likeNum + 1);
        } else if (is_like == 0) {
            contentEntity.setLike_num(likeNum - 1);
            for (int i = 0; i < contentEntity.getLikes().size(); i++) {
                // Only the first entry with the current user's id is removed, then the loop stops.
                if (contentEntity.getLikes().get(i).getUser_id() == MyApplication.getInstance().getUid()) {
                    contentEntity.getLikes().remove(i);
                    break;
                }
            }
        }
    }
}
