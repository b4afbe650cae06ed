/*
 * Opens a progress dialog with no title and returns it so the caller can dismiss it.
 */
package com.zenbefen.android.factory.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/** A spinning wait dialog with a message. */
public class MMProgress {

	public static Dialog showProgress(Context context, String message, boolean cancelable) {
		// The spinner is indeterminate; cancelable lets the back key close the dialog.
		return ProgressDialog.show(context, null, message, true, cancelable);
	}
}
