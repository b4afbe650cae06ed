/*
 * Builds one tappable TextView per emoji in a fixed list and reports the tapped one to the
 * callback, wrapped in a new Emojicon. Each click listener captures its own emoji string, so a tap
 * always reports the emoji drawn on that view.
 */
package com.mirinor.newforum.widget;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qianfanyun.base.entity.emoji.Emojicon;

import common.base.core.callback.data.DataCallback;

/**
 * The emoji panel of the publish page: tapping an emoji hands it back.
 */
public class ExpressionView extends LinearLayout {

    private static final String[] EMOJI = {"😀", "😂", "😍", "👍", "🙏", "🎉", "😢", "😡"};

    public ExpressionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView(FragmentManager fragmentManager, DataCallback<Emojicon> callback) {
        // Clears first, so calling initView again replaces the emoji views instead of adding a
        // second set.
        removeAllViews();
        for (String emoji : EMOJI) {
            TextView view = new TextView(getContext());
            view.setText(emoji);
            // The single-argument setTextSize is in sp, while the padding is in raw pixels.
            view.setTextSize(24);
            view.setPadding(12, 12, 12, 12);
            view.setOnClickListener(v -> callback.getData(new Emojicon(emoji)));
            addView(view);
        }
    }
}
