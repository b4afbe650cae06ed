package com.mirinor.base.BaseRecyclerViewAdapterHelper.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Callbacks for the start of dragging a RecyclerView item, for each move over a target holder, and
 * for the end of the drag.
 */
public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder source);

    void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    void onItemDragEnd(RecyclerView.ViewHolder target);

}
