/*
 * Turns its own click listener into double-click detection: a second click within the system
 * double-tap timeout of the first fires every added listener in order. The click listener is
 * installed by this view itself, so a later setOnClickListener call replaces it and ends
 * detection.
 */
package com.mirinor.wedgit;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text that tells its listeners when it is tapped twice in quick succession.
 */
public class DoubleTapTextView extends TextView {

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }

    private final List<OnDoubleClickListener> listeners = new ArrayList<>();
    /**
     * -1 means no pending first tap. uptimeMillis is never negative, so -1 cannot be mistaken for
     * a real tap time.
     */
    private long lastTap = -1;

    public DoubleTapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                // With a 300 ms timeout, taps at 1000 and 1250 fire the listeners. Taps at 1000
                // and 1400 only make 1400 the new first tap.
                if (lastTap >= 0 && now - lastTap <= ViewConfiguration.getDoubleTapTimeout()) {
                    // Reset so that a third quick tap starts a new pair instead of firing again.
                    lastTap = -1;
                    for (OnDoubleClickListener listener : listeners) {
                        listener.onDoubleClick();
                    }
                } else {
                    lastTap = now;
                }
            }
        });
    }

    public void addDoubleClickListener(OnDoubleClickListener listener) {
        listeners.add(listener);
    }
}
