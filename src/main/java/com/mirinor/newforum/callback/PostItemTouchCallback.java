/*
 * Lets items be dragged up and down to reorder them, while the header stays fixed. Each move swaps
 * the two items in the shared list, after removing the header offset from the adapter positions,
 * and then tells the adapter which rows moved. There is no swipe.
 */
package com.mirinor.newforum.callback;

import androidx.recyclerview.widget.ItemTouchHelper;

import android.support.v7.widget.RecyclerView;

import com.mirinor.newforum.adapter.ForumPublishAdapter;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;

import java.util.Collections;
import java.util.List;

/**
 * Reorders the post's items by dragging them up or down (the header stays first).
 */
public class PostItemTouchCallback extends ItemTouchHelper.Callback {

    private final ForumPublishAdapter adapter;
    private final List<ForumItemEntity> items;

    public PostItemTouchCallback(ForumPublishAdapter adapter, List<ForumItemEntity> items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The header row cannot be dragged.
        if (viewHolder.getAdapterPosition() < adapter.getHeaderCount()) {
            return 0;
        }
        // Only vertical drag; the swipe flags are 0.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int header = adapter.getHeaderCount();
        // Dropping onto the header is refused, so the header stays first.
        if (to.getAdapterPosition() < header) {
            return false;
        }
        // List indexes are adapter positions minus the header: with a header, dragging row 3 to
        // row 2 swaps items 2 and 1.
        Collections.swap(items, from.getAdapterPosition() - header, to.getAdapterPosition() - header);
        // Reports adapter positions, not list indexes.
        adapter.notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    /**
     * Never reached, since no swipe direction is allowed.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
