/*
 * Shows one stored digit as large, centred, black text.
 */
package com.zenbefen.android.factory.wheel;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** One digit wheel of the credit counter. */
public class DigitWheelView extends TextView {

	private int digit;

	public DigitWheelView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setTextSize(24);
		setTextColor(Color.BLACK);
	}

	public int getDigit() {
		return digit;
	}

	public void setDigit(int digit) {
		this.digit = digit;
		// Shows the number as decimal text without checking its range, so 12 shows as "12".
		setText(String.valueOf(digit));
	}
}
