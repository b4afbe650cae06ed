/*
 * Long-press handler that opens an ItemLongClickDialog for the text given at construction.
 */
package com.mirinor.fragment.pai.listener;

import android.content.Context;
import android.view.View;

import com.mirinor.wedgit.dialog.ItemLongClickDialog;

/**
 * 内容长按监听
 */
public class OnContentLongClickListener implements View.OnLongClickListener {
    private Context mContext;
    private String mContent;

    public OnContentLongClickListener(Context context, String content) {
        this.mContext = context;
        this.mContent = content;
    }

    @Override
    public boolean onLongClick(View v) {
        ItemLongClickDialog longClickDialog = new ItemLongClickDialog(mContext, mContent);
        longClickDialog.show();
        // Returning true consumes the long press, so no click is fired after it.
        return true;
    }
}
