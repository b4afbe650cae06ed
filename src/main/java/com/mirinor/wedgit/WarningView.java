/*
 * A TextView that shows the given warning and hides itself three seconds later.
 */
package com.mirinor.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A warning line over a form: shows the given text for a few seconds.
 */
public class WarningView extends TextView {

    private final Runnable hide = () -> setVisibility(GONE);

    public WarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showWarning(String text) {
        setText(text);
        setVisibility(VISIBLE);
        // Cancelling the pending hide first keeps an earlier warning's timer from cutting the new
        // one short.
        removeCallbacks(hide);
        postDelayed(hide, 3000);
    }
}
