package com.qianfanyun.base.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with two buttons (OK and cancel); the caller sets what each does.
 */
public class Custom2btnDialog extends Dialog {

    private final TextView messageView;
    private final Button okButton;
    private final Button cancelButton;

    public Custom2btnDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        messageView = new TextView(context);
        okButton = new Button(context);
        cancelButton = new Button(context);
        root.addView(messageView);
        root.addView(okButton);
        root.addView(cancelButton);
        setContentView(root);
        cancelButton.setOnClickListener(v -> dismiss());
    }

    /** Shows the dialog with this message and these button labels. */
    public void showInfo(String message, String ok, String cancel) {
        messageView.setText(message);
        okButton.setText(ok);
        cancelButton.setText(cancel);
        show();
    }

    public Button getOkButton() {
        return okButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }
}
