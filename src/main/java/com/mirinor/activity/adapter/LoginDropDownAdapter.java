/*
 * Fills a drop-down from the given list of saved accounts, reusing a recycled row view when there
 * is one. Each row wires two taps: the name reports the row's position to the click listener, and
 * the delete mark reports it to the delete listener. The adapter removes nothing itself, so a
 * delete handler that changes the list must call notifyDataSetChanged for the rows to follow.
 */
package com.mirinor.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirinor.R;
import com.wangjing.dbhelper.model.UserLoginEntity;

import java.util.List;

/**
 * The saved accounts of the login drop-down: a row is picked by a tap on its name and deleted by a
 * tap on its delete mark.
 */
public class LoginDropDownAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

    private final Context context;
    /**
     * Held by reference, so the caller's changes show once the adapter is notified.
     */
    private final List<UserLoginEntity> list;
    private OnItemClickListener onItemClickListener;
    private OnItemDeleteListener onItemDeleteListener;

    public LoginDropDownAdapter(Context context, List<UserLoginEntity> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        onItemDeleteListener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when a row above is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_login_dropdown, parent, false);
        TextView name = view.findViewById(R.id.tv_name);
        name.setText(list.get(position).getUserName());
        // Listeners are set again on every bind, because a recycled view still carries the ones
        // for its former position.
        name.setOnClickListener(v -> onItemClickListener.onItemClick(position));
        view.findViewById(R.id.tv_delete).setOnClickListener(v -> onItemDeleteListener.onItemDelete(position));
        return view;
    }
}
