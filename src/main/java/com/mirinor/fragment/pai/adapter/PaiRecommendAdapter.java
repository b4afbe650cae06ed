/*
 * Binds one feed row from the item_pai_feed layout: author, text, optional topic, like state and
 * count, action buttons, and one text row per reply. Every listener is built on each bind from the
 * item and the row's holder. The like, reply and to-reply listeners also get this adapter and the
 * fragment manager passed in at construction.
 */
package com.mirinor.fragment.pai.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirinor.R;
import com.mirinor.base.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.mirinor.base.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.mirinor.entity.pai.PaiRecommendEntity;
import com.mirinor.fragment.pai.listener.OnContentLongClickListener;
import com.mirinor.fragment.pai.listener.OnLikeClickListener;
import com.mirinor.fragment.pai.listener.OnReplyClickListener;
import com.mirinor.fragment.pai.listener.OnShareClickListener;
import com.mirinor.fragment.pai.listener.OnToReplyClickListener;
import com.mirinor.fragment.pai.listener.OnUserClickListener;
import com.mirinor.fragment.pai.listener.TopicItemOnClickListener;
import com.mirinor.util.TintUtil;

import java.util.List;

/**
 * The rows of a Pai feed: the author, the text, its topic, the likes, the replies, and the
 * buttons to like, reply and share.
 */
public class PaiRecommendAdapter extends BaseQuickAdapter<PaiRecommendEntity.DataEntity.ListEntity> {

    private final FragmentManager mFragmentManager;

    public PaiRecommendAdapter(Context context, List<PaiRecommendEntity.DataEntity.ListEntity> data, FragmentManager fragmentManager) {
        super(context, R.layout.item_pai_feed, data);
        mFragmentManager = fragmentManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, PaiRecommendEntity.DataEntity.ListEntity item) {
        // One listener object serves both the avatar and the nickname, so both open the same
        // author.
        OnUserClickListener onUser = new OnUserClickListener(mContext, item.getUser_id());
        SimpleDraweeView avatar = (SimpleDraweeView) helper.getView(R.id.sdv_avatar);
        // A null avatar becomes the text "null" rather than a null passed to Uri.parse.
        avatar.setImageURI(Uri.parse(item.getAvatar() + ""));
        avatar.setOnClickListener(onUser);
        TextView nickname = (TextView) helper.getView(R.id.tv_nickname);
        nickname.setText(item.getNickname());
        nickname.setOnClickListener(onUser);

        TextView content = (TextView) helper.getView(R.id.tv_content);
        content.setText(item.getContent());
        // A long press acts on the post's full text.
        content.setOnLongClickListener(new OnContentLongClickListener(mContext, item.getContent()));

        TextView topic = (TextView) helper.getView(R.id.tv_topic);
        // A topic id of 0 hides the topic; the text and listener are still set on the hidden view.
        topic.setVisibility(item.getTopic_id() == 0 ? View.GONE : View.VISIBLE);
        topic.setText("#" + item.getTopic_name() + "#");
        topic.setOnClickListener(new TopicItemOnClickListener(mContext, item.getTopic_id()));

        ImageView zan = (ImageView) helper.getView(R.id.img_zan);
        // Only a value of 1 shows the tinted pressed icon; any other value shows the plain one.
        if (item.getIs_liked() == 1) {
            zan.setImageDrawable(TintUtil.getTintDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_like_small_pressed), ContextCompat.getColor(mContext, R.color.color_pai_zan_tint)));
        } else {
            zan.setImageResource(R.mipmap.icon_pai_zan);
        }
        ((TextView) helper.getView(R.id.tv_zan_num)).setText(String.valueOf(item.getLike_num()));
        // The listener gets the item, this adapter and the holder, so it can change the like state
        // and the row drawn from it.
        helper.getView(R.id.ll_zan_operation).setOnClickListener(new OnLikeClickListener(mContext, item, this, helper));

        // The window token is read at bind time from the row's view.
        helper.getView(R.id.tv_reply).setOnClickListener(new OnReplyClickListener(item, mContext, helper.itemView.getWindowToken(), mFragmentManager, this));
        helper.getView(R.id.tv_share).setOnClickListener(new OnShareClickListener(mContext, item));

        LinearLayout replies = (LinearLayout) helper.getView(R.id.ll_replies);
        // Rows are recycled, so the replies of the post bound here before must be removed first.
        replies.removeAllViews();
        List<PaiRecommendEntity.DataEntity.ListEntity.RepliesEntity> list = item.getReplies();
        // A null reply list draws no rows.
        for (int i = 0; list != null && i < list.size(); i++) {
            PaiRecommendEntity.DataEntity.ListEntity.RepliesEntity reply = list.get(i);
            TextView row = new TextView(mContext);
            // Padding is in pixels, not dp.
            row.setPadding(8, 4, 8, 4);
            // With a target, a row reads A 回复 B: text; without one, A: text.
            row.setText(reply.getNickname() + (reply.getTo_nickname() == null ? "" : " 回复 " + reply.getTo_nickname()) + ": " + reply.getContent());
            // Passes the reply's index i in the item's reply list.
            row.setOnClickListener(new OnToReplyClickListener(item, i, mContext, helper.itemView.getWindowToken(), mFragmentManager, this));
            replies.addView(row);
        }
    }
}
