/*
 * Shows the recommended topics as a row of items built entirely in code, each a vertical column
 * with the topic's cover above its name. setData replaces the whole list and setCloseTopicsCover
 * hides or shows every cover; both redraw all rows. Each bind gives the row a fresh click listener
 * carrying that topic's id.
 */
package com.mirinor.fragment.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirinor.entity.pai.PaiRecommendEntity;
import com.mirinor.fragment.pai.listener.TopicItemOnClickListener;
import com.mirinor.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended topics, side by side: each its cover (unless covers are closed) and its name; a
 * tap opens the topic.
 */
public class PaiRecommendTopicAdapter extends RecyclerView.Adapter<PaiRecommendTopicAdapter.TopicViewHolder> {

    private final Context mContext;
    /**
     * The adapter keeps its own list, so later changes to the list handed to setData do not reach
     * it.
     */
    private final List<PaiRecommendEntity.DataEntity.TopicsEntity> topics = new ArrayList<>();
    /**
     * Applies to every row at once; binding reads it, so a change only shows after the full redraw
     * below.
     */
    private boolean closeTopicsCover;

    public PaiRecommendTopicAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<PaiRecommendEntity.DataEntity.TopicsEntity> data) {
        topics.clear();
        // A null list makes ArrayList.addAll throw, after the old topics are already cleared.
        topics.addAll(data);
        notifyDataSetChanged();
    }

    public void setCloseTopicsCover(boolean closeTopicsCover) {
        this.closeTopicsCover = closeTopicsCover;
        notifyDataSetChanged();
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No layout file is used: the holder builds the cover and the name itself.
        return new TopicViewHolder(new LinearLayout(mContext));
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        PaiRecommendEntity.DataEntity.TopicsEntity topic = topics.get(position);
        holder.cover.setVisibility(closeTopicsCover ? View.GONE : View.VISIBLE);
        // Appending an empty string turns a null icon into the text "null", so Uri.parse never
        // gets null.
        holder.cover.setImageURI(Uri.parse(topic.getIcon() + ""));
        // A topic named Cats shows as #Cats#.
        holder.name.setText("#" + topic.getName() + "#");
        holder.itemView.setOnClickListener(new TopicItemOnClickListener(mContext, topic.getId()));
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    static class TopicViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView cover;
        TextView name;

        TopicViewHolder(LinearLayout itemView) {
            super(itemView);
            Context context = itemView.getContext();
            // The cover is 56dp square, and the side padding is an eighth of that size on each
            // side, so neighbouring covers sit a quarter of a cover apart.
            int size = Utils.dp2px(context, 56);
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setGravity(Gravity.CENTER_HORIZONTAL);
            itemView.setPadding(size / 8, 0, size / 8, 0);
            cover = new SimpleDraweeView(context);
            itemView.addView(cover, new LinearLayout.LayoutParams(size, size));
            name = new TextView(context);
            itemView.addView(name);
        }
    }
}
