/*
 * Click handler for a post's share button. It fills a ShareDialog with the post's id, title, text,
 * link and image, and shows the report button. The delete button is shown only on the current
 * user's own posts. The report button opens a report screen about this post.
 */
package com.mirinor.fragment.pai.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mirinor.MyApplication;
import com.mirinor.R;
import com.mirinor.activity.ReportActivity;
import com.mirinor.entity.pai.PaiRecommendEntity;
import com.mirinor.wedgit.share.ShareDialog;

/**
 *  分享按钮监听
 */
public class OnShareClickListener implements View.OnClickListener {

    private Context mContext;
    private PaiRecommendEntity.DataEntity.ListEntity contentEntity;
    /**
     * Built on the first click and reused, so later clicks refill and show the same dialog.
     */
    private ShareDialog shareDialog;

    public OnShareClickListener(Context context, PaiRecommendEntity.DataEntity.ListEntity entity) {
        this.mContext = context;
        this.contentEntity = entity;
    }

    @Override
    public void onClick(View v) {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mContext);
        }

        //设置分享内容
        String tid = contentEntity.getId() + "";
        // The title joins fixed text, the author's nickname and the pai_name string resource.
        String titleName = "来自" + contentEntity.getNickname() + "的" + mContext.getString(R.string.pai_name);
        String content = contentEntity.getContent() + "";
        // Appending "" turns null fields into the text "null" rather than passing null to the
        // dialog.
        String link = contentEntity.getShare_url() + "";
        String imageUrl = contentEntity.getShare_img() + "";
        shareDialog.showDialog(tid, titleName, link, content, imageUrl, 1);

        // Report is offered on every post, including the user's own.
        shareDialog.setReportVisibility(View.VISIBLE);

        // Delete shows only when a user is logged in and their uid equals the post's author id;
        // otherwise it is hidden, which also resets it for this reused dialog.
        if (MyApplication.getInstance().isLogin() && MyApplication.getInstance().getUid() == contentEntity.getUser_id()) {
            //若是自己的分享，可进行删除操作
            shareDialog.setDeleteVisibility(View.VISIBLE);
        } else {
            shareDialog.setDeleteVisibility(View.GONE);
        }
        // The listener is set again on every click and replaces the one set before, so it always
        // reports the current post.
        shareDialog.getReportButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转至举报页面
                Intent intent = new Intent(mContext, ReportActivity.class);
                intent.putExtra("user_id", contentEntity.getUser_id());
                intent.putExtra("belong_type", 2);
                intent.putExtra("type", 1);
                intent.putExtra("belong_id", contentEntity.getId());
                // The dialog is dismissed before the report screen starts, so it is not left open
                // behind it.
                shareDialog.dismiss();
                mContext.startActivity(intent);
            }
        });

    }
}
