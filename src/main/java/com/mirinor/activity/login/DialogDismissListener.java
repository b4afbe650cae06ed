package com.mirinor.activity.login;

import android.view.View;

import com.mirinor.MyApplication;

import h.g0.a.z.l.SingleButtonDialog;
import h.v.n.LoginStateEvent;

/**
 * Closes the dialog, posts a LoginStateEvent on the app bus, then finishes the registration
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
        MyApplication.getBus().post(new LoginStateEvent());
        this.owner.activity.finish();
    }
}
