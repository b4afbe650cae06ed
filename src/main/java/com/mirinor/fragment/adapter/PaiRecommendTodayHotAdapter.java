/*
 * Shows today's hot entries in a RecyclerView, building each cell in code with no layout file.
 * setData copies the list and refreshes. The holder lays out a fixed-width vertical cell with a
 * 16:9 picture above a one-line title, and onBindViewHolder only sets the picture Uri and the
 * title text.
 */
package com.mirinor.fragment.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirinor.entity.pai.PaiRecommendEntity;
import com.mirinor.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Today's hot posts, side by side: each its picture and its title.
 */
public class PaiRecommendTodayHotAdapter extends RecyclerView.Adapter<PaiRecommendTodayHotAdapter.HotViewHolder> {

    private final Context mContext;
    /**
     * Copied from the caller's list by setData, so later changes to that list need another
     * setData.
     */
    private final List<PaiRecommendEntity.DataEntity.BarEntity> bars = new ArrayList<>();

    public PaiRecommendTodayHotAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<PaiRecommendEntity.DataEntity.BarEntity> data) {
        bars.clear();
        bars.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public HotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every cell is a fresh LinearLayout configured by the holder; viewType is ignored, since
        // there is one cell kind.
        return new HotViewHolder(new LinearLayout(mContext));
    }

    @Override
    public void onBindViewHolder(HotViewHolder holder, int position) {
        PaiRecommendEntity.DataEntity.BarEntity bar = bars.get(position);
        // The empty-string append keeps null out of Uri.parse; a missing cover becomes the text
        // null.
        holder.cover.setImageURI(Uri.parse(bar.getCover() + ""));
        holder.title.setText(bar.getTitle());
    }

    @Override
    public int getItemCount() {
        return bars.size();
    }

    static class HotViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView cover;
        TextView title;

        HotViewHolder(LinearLayout itemView) {
            super(itemView);
            Context context = itemView.getContext();
            // All sizes derive from this one width. If dp2px gives 192 px, the padding is 12 px on
            // each side, the cover is 192 by 108 px, and the title is 192 px wide.
            int width = Utils.dp2px(context, 96);
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setGravity(Gravity.CENTER_HORIZONTAL);
            itemView.setPadding(width / 16, 0, width / 16, 0);
            cover = new SimpleDraweeView(context);
            // Height is width × 9 / 16 in integer math, so odd widths round down by up to a pixel.
            itemView.addView(cover, new LinearLayout.LayoutParams(width, width * 9 / 16));
            title = new TextView(context);
            // Keeps long titles to one line so every cell in the row stays the same height.
            title.setMaxLines(1);
            itemView.addView(title, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
