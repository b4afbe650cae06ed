/*
 * Builds its layout in code: a white vertical panel holds the centred message above a row of two
 * equal buttons, with negative first and positive second. showInfo sets the three texts and shows
 * the dialog. Callers attach click actions and restyle through the getters. Tapping a button does
 * nothing unless the caller sets an action, including dismissing the dialog.
 */
package com.qianfanyun.base.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with two buttons (positive on the right); the caller sets what each button does.
 */
public class Custom2btnDialog extends Dialog {

    private final TextView contentTextView;
    private final TextView positiveButton;
    private final TextView negativeButton;

    public Custom2btnDialog(Context context) {
        super(context);
        // This is 16 dp in pixels, truncated: 32 px at density 2.0 and 24 px at density 1.5.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        contentTextView = new TextView(context);
        contentTextView.setTextColor(Color.BLACK);
        contentTextView.setGravity(Gravity.CENTER);
        root.addView(contentTextView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, pad, 0, 0);
        // The order the buttons are added sets their order in the row, so negative sits on the
        // left and positive on the right.
        negativeButton = button(context, buttons, pad);
        positiveButton = button(context, buttons, pad);
        root.addView(buttons);
        setContentView(root);
    }

    private static TextView button(Context context, LinearLayout row, int pad) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        button.setTextColor(Color.rgb(0x4c, 0x9e, 0xe8));
        // A width of 0 with weight 1 gives each of the two buttons half the row's width, whatever
        // its text.
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public void showInfo(String content, String positive, String negative) {
        contentTextView.setText(content);
        positiveButton.setText(positive);
        negativeButton.setText(negative);
        show();
    }

    public TextView getContentTextView() {
        return contentTextView;
    }

    public TextView getPositiveButton() {
        return positiveButton;
    }

    public TextView getNegativeButton() {
        return negativeButton;
    }
}
