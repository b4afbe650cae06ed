/*
 * Wraps one row's view and caches lookups by id: getView searches itemView only the first time it
 * is asked for an id, and after that it serves the view from a SparseArray.
 */
package com.mirinor.base.BaseRecyclerViewAdapterHelper;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * A row's holder that finds its views by id once.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // An id that is not in the row stays null in the cache, so it is searched for again on
        // every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
