/*
 * A RecyclerView adapter for lists whose rows all share one layout. onCreateViewHolder inflates
 * mLayoutResId into a BaseViewHolder, and onBindViewHolder passes the holder and the item at that
 * position to the subclass's convert. The constructor keeps the list it is given, and getData
 * returns that same list. Changes to the list therefore show only after the caller notifies the
 * adapter.
 */
package com.mirinor.base.BaseRecyclerViewAdapterHelper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list adapter whose rows all inflate one layout; a subclass fills a row from its item in
 * {@link #convert}.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    private final int mLayoutResId;
    private final List<T> mData;

    public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        mContext = context;
        mLayoutResId = layoutResId;
        mData = data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public List<T> getData() {
        return mData;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params,
        // and RecyclerView adds the row itself.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
