/*
 * Handles the confirm button of the dialog that RegisterCallback.onOtherRet builds for result
 * 10004. It reaches the screen to close through the owner callback's activity field.
 */
package com.mirinor.activity.login;

import android.view.View;

import com.mirinor.MyApplication;

import app.base.core.widget.dialog.SingleButtonDialog;
import app.module.event.RegistCloseEvent;

/**
 * Closes the dialog, posts a RegistCloseEvent on the app bus, then finishes the registration
 * screen.
 */
public class DialogDismissListener implements View.OnClickListener {
    public final RegisterCallback owner;
    public final SingleButtonDialog dialog;

    public DialogDismissListener(RegisterCallback registerCallback, SingleButtonDialog singleButtonDialog) {
        this.owner = registerCallback;
        this.dialog = singleButtonDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        MyApplication.getBus().post(new RegistCloseEvent());
        // Dismissing, posting and finishing run in this order on each click.
        this.owner.activity.finish();
    }
}
