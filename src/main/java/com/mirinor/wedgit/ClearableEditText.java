/*
 * Keeps the end drawable given in the layout and shows it only while the field holds text,
 * rechecking after every edit. A tap released over it runs the listener, or clears the text, and
 * the touch is consumed. Every other touch goes to normal editing.
 */
package com.mirinor.wedgit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A text field with a clear mark at its end (the layout's drawableEnd) while it holds text; tapping
 * the mark tells the listener, or clears the field when there is none.
 */
public class ClearableEditText extends EditText {

    public interface OnClearClickListener {
        void onClick();
    }

    /**
     * Captured once, at construction. If the layout set no end drawable it is null, and no clear
     * mark ever shows.
     */
    private final Drawable clearIcon;
    private OnClearClickListener onClearClickListener;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = getCompoundDrawablesRelative()[2];
        // Hides the mark straight away when the field starts empty.
        showClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the setText("") made by a clear tap, which
                // hides the mark again.
                showClearIcon();
            }
        });
    }

    private void showClearIcon() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // The start, top and bottom drawables are kept as they are; only the end slot toggles.
        setCompoundDrawablesRelative(drawables[0], drawables[1], length() > 0 ? clearIcon : null, drawables[3]);
    }

    public void setOnClickClearListener(OnClearClickListener listener) {
        onClearClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable shown = getCompoundDrawablesRelative()[2];
        // The hit area is a strip at the right edge, inside the right padding and as wide as the
        // drawable's bounds. With width 400, padding 20 and a 48 px icon, releases at x ≥ 332
        // count.
        if (shown != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - shown.getBounds().width()) {
            if (onClearClickListener != null) {
                onClearClickListener.onClick();
            } else {
                setText("");
            }
            // Returning true marks the release as handled, so super does not receive it.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
