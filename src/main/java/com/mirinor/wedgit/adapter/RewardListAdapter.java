/*
 * Adapts a list of reward entries plus one trailing footer row, every row a plain padded TextView
 * built in code. The footer sits at index infos.size(); its text and tap handler follow
 * footViewState, which the owner updates through setFootViewState as loading goes on. The adapter
 * works on the list it is given, so clear and addItem change the caller's list too.
 */
package com.mirinor.wedgit.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinor.entity.reward.RewardListEntity;

import java.util.List;

/**
 * The reward list's rows, then a footer that tells its state: 10 more to load, 12 no more, 13
 * loading failed (a tap on it asks the dialog, by a what == 3 message, to load again).
 */
public class RewardListAdapter extends RecyclerView.Adapter<RewardListAdapter.Holder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final List<RewardListEntity.DataEntity> infos;
    private final Handler handler;
    private int footViewState = 10;

    public RewardListAdapter(Context context, List<RewardListEntity.DataEntity> infos, Handler handler) {
        this.context = context;
        this.infos = infos;
        this.handler = handler;
    }

    public int getFootViewState() {
        return footViewState;
    }

    public void setFootViewState(int state) {
        footViewState = state;
        // Redraws only the footer, whose index equals the number of rewards: with 20 rewards the
        // footer is at 20.
        notifyItemChanged(infos.size());
    }

    public void clear() {
        infos.clear();
        notifyDataSetChanged();
    }

    public void addItem(List<RewardListEntity.DataEntity> list) {
        infos.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer, so an empty list still shows one row.
        return infos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == infos.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use the same TextView holder; the type only changes what bind writes
        // into it.
        TextView view = new TextView(context);
        view.setPadding(30, 24, 30, 24);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            RewardListEntity.DataEntity info = infos.get(position);
            holder.text.setText(info.getNickname() + " 打赏了 " + info.getGold() + " 金币");
            // Clears any retry handler a recycled footer view carried, since rows and footer share
            // holders.
            holder.text.setOnClickListener(null);
        } else if (footViewState == 13) {
            holder.text.setText("加载失败，点击重试");
            // Sends what == 3 to the owner's Handler. The footer text stays the same until the
            // owner sets a new state.
            holder.text.setOnClickListener(v -> handler.sendEmptyMessage(3));
        } else {
            // Any state other than 12 and 13, including the starting 10, reads "加载更多".
            holder.text.setText(footViewState == 12 ? "没有更多了" : "加载更多");
            holder.text.setOnClickListener(null);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
