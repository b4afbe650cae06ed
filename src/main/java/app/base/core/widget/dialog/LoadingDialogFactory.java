/*
 * Builds a ProgressDialog that a tap outside it cannot dismiss; the caller sets its message and
 * shows it.
 */
package app.base.core.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Makes the spinner dialogs the screens show while a request runs; each screen sets its text.
 */
public class LoadingDialogFactory {

    public static ProgressDialog create(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
