/*
 * Shows text in a short Android toast through the given context.
 */
package com.zenbefen.android.factory.widget;

import android.content.Context;
import android.widget.Toast;

/** A short toast; the type (0 plain, 100 failure, 101 notice) does not change how it shows. */
public class CustomToast {

	public static void showToast(Context context, String text, int type) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
