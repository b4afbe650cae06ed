/*
 * Click handler that opens PaiTagActivity for the topic id it was built with.
 */
package com.mirinor.fragment.pai.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mirinor.activity.Pai.PaiTagActivity;

public class TopicItemOnClickListener implements View.OnClickListener {

    private Context mContext;
    private int mTopicId;

    public TopicItemOnClickListener(Context context, int topic_id) {
        this.mContext = context;
        this.mTopicId = topic_id;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mContext, PaiTagActivity.class);
        // The id is sent as a String under "tag_id", not as an int extra.
        intent.putExtra("tag_id", "" + mTopicId);
        mContext.startActivity(intent);
    }

}
