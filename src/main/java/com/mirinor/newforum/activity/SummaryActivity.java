/*
 * Lets the user type the post's summary and hands back the trimmed text through a static callback,
 * which navToActivity sets before starting the screen.
 */
package com.mirinor.newforum.activity;

import android.content.Context;
import android.content.Intent;

import common.base.core.callback.data.DataCallback;

/**
 * Writes the post's summary.
 */
public class SummaryActivity extends PickerActivity {

    private static DataCallback<String> callback;

    public static class Instance {
        public static void navToActivity(Context context, boolean hasSummary, String summary, DataCallback<String> callback) {
            SummaryActivity.callback = callback;
            // Without a summary the field starts empty and summary is not used.
            context.startActivity(new Intent(context, SummaryActivity.class).putExtra("summary", hasSummary ? summary : ""));
        }
    }

    @Override
    protected void init() {
        editText.setHint("摘要");
        editText.setText(getIntent().getStringExtra("summary"));
    }

    @Override
    protected void onPicked(String text) {
        // Receives the text already trimmed; an empty summary is passed on too.
        callback.getData(text);
    }
}
