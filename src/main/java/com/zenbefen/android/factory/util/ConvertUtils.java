/*
 * Parses a whole number from text after trimming it, and gives 0 when the text is null or not a
 * number.
 */
package com.zenbefen.android.factory.util;

public class ConvertUtils {

	/** The number a text holds, or 0. */
	public static int toInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			// Reached by NumberFormatException for non-numeric text and by the
			// NullPointerException that trim throws on null.
			return 0;
		}
	}
}
