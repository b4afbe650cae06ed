/*
 * A Button whose opacity follows its clickable state.
 */
package com.mirinor.wedgit.Button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that looks faded while it can't be clicked (e.g. login before the fields are filled).
 */
public class VariableStateButton extends Button {

    public VariableStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // Only setClickable calls change the look: false gives half alpha, true gives full.
        // setEnabled alone leaves the alpha as it was.
        setAlpha(clickable ? 1f : 0.5f);
    }
}
