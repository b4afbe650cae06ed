/*
 * Wraps text so that one range of it is drawn in a given colour.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpannableStringUtil {

	/** The text with the characters from start to end in the colour. */
	public static CharSequence addColor(Context context, String text, int start, int end, int color) {
		SpannableString span = new SpannableString(text);
		// start is inclusive and end exclusive: "abcdef" with 1 and 3 colours "bc". A range
		// outside the text throws IndexOutOfBoundsException.
		span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}
}
