/*
 * Shows the saved login accounts below a fixed tip row, so adapter position p maps to data index p
 * - 1 and getItemCount is always one more than the data size. The current account is kept as a uid
 * and turned into a row each time getCurrentPosition runs, so the mark stays on the right account
 * when rows move. setCurrentPosition, and onLogin through it, also raise the changed flag that
 * callers read through isChanged.
 */
package com.mirinor.activity.Setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirinor.R;
import com.wangjing.dbhelper.model.UserLoginEntity;

import java.util.ArrayList;
import java.util.List;

import app.common.LoginHelper;
import common.data.db.session.SessionManager;

/**
 * The account manager's list: a tip row first, then one row (view type 1) per saved account, so
 * rows sit one above data indexes. The logged-in account's row is marked.
 */
public class AccountManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TIP = 0;
    private static final int TYPE_ACCOUNT = 1;

    private final Context context;
    /**
     * Held by reference: setData stores the caller's list itself, and getData hands the same list
     * back.
     */
    private List<UserLoginEntity> data = new ArrayList<>();
    /** The current account, by user, so that its row follows deletions above it. */
    private int currentUid = -1;
    /**
     * Only ever set to true, so once the account was switched it stays true for this adapter's
     * life.
     */
    private boolean changed;

    public AccountManagerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<UserLoginEntity> data) {
        this.data = data;
        // Re-reads the session so that a fresh list marks whoever is logged in now.
        currentUid = sessionUid();
        notifyDataSetChanged();
    }

    public List<UserLoginEntity> getData() {
        return data;
    }

    /** The logged-in account's row, or -1. */
    public int getCurrentPosition() {
        // A linear scan by uid, turned into a row by adding one for the tip: with uids [5, 9] and
        // currentUid 9 it returns 2.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUid() == currentUid) {
                return i + 1;
            }
        }
        return -1;
    }

    /** Marks the row as the logged-in account's; -1 (not known): the session user's row. */
    public void setCurrentPosition(int position) {
        // Any position below 1 (the tip row or -1) falls back to the session uid; position 3 reads
        // data index 2.
        currentUid = position > 0 ? data.get(position - 1).getUid() : sessionUid();
        changed = true;
        notifyDataSetChanged();
    }

    /** An account has logged in: its saved entry may be new, so the list is read again. */
    public void onLogin(int position) {
        // The list is read again before setCurrentPosition, so that the position indexes the new
        // list.
        data = LoginHelper.getSavedAccounts();
        setCurrentPosition(position);
    }

    /** Whether the logged-in account changed while the list was shown. */
    public boolean isChanged() {
        return changed;
    }

    private static int sessionUid() {
        // -1 when no one is logged in, so no row gets the mark.
        return SessionManager.getInstance().isLogin() ? SessionManager.getInstance().getUid() : -1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TIP : TYPE_ACCOUNT;
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_TIP ? R.layout.item_account_manager_tip : R.layout.item_account_manager;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Row 0 is the tip layout, which has no fields to fill.
        if (position > 0) {
            ((TextView) holder.itemView.findViewById(R.id.tv_account_name)).setText(data.get(position - 1).getUserName());
            // Calls getCurrentPosition, a scan of the whole list, once for each bound row.
            holder.itemView.findViewById(R.id.tv_account_current).setVisibility(position == getCurrentPosition() ? View.VISIBLE : View.GONE);
        }
    }
}
