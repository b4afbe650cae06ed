/*
 * Reads the pen colour straight from the checked radio button's background, so every button in the
 * group must have a plain ColorDrawable as its background.
 */
package com.mirinor.activity.photo.editpic.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * The pen colours of the photo editor: radio buttons whose background is their colour.
 */
public class IMGColorGroup extends RadioGroup {

    public IMGColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The colour of the checked button; white while none is checked. */
    public int getCheckColor() {
        // With nothing checked, the id is -1 (View.NO_ID), so findViewById returns null and white
        // is used.
        View checked = findViewById(getCheckedRadioButtonId());
        return checked == null ? Color.WHITE : ((ColorDrawable) checked.getBackground()).getColor();
    }
}
