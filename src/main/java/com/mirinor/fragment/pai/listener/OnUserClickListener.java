/*
 * Click handler that opens a user's home page, passing the user id as a String extra under "uid".
 */
package com.mirinor.fragment.pai.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mirinor.activity.My.PersonHomeActivity;

public class OnUserClickListener implements View.OnClickListener {

    private Context mContext;
    private int mUserId;

    public OnUserClickListener(Context context, int userId) {
        this.mContext = context;
        this.mUserId = userId;
    }

    @Override
    public void onClick(View v) {
        // An id of 0 makes the click do nothing, so no page opens without a real user.
        if (mUserId != 0) {
            Intent intent = new Intent(mContext, PersonHomeActivity.class);
            intent.putExtra("uid", mUserId + "");
            mContext.startActivity(intent);
        }

    }
}
