/*
 * Shows a system AlertDialog asking for agreement. The positive button invokes the Kotlin
 * callback; the negative button only closes the dialog.
 */
package app.core.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks the user to accept the user agreement and the privacy policy; {@link #show} runs the
 * given action once the user agrees.
 */
public class PrivacyDialog {

    private final Context context;

    public PrivacyDialog(Context context) {
        this.context = context;
    }

    public void show(final Function0<Unit> onAgree) {
        // The dialog is built and shown in one chain on each call, so every call makes a new
        // dialog and nothing is kept.
        new AlertDialog.Builder(context)
                .setTitle("用户协议和隐私政策")
                .setMessage("请阅读并同意《用户协议》和《隐私政策》后继续。")
                .setNegativeButton("不同意", null)
                .setPositiveButton("同意", (dialog, which) -> onAgree.invoke())
                .show();
    }
}
