/*
 * Extends the single-button dialog with setters that return this for chaining, plus a cancel line
 * added on demand. Unlike setContent, the chain setters do not show the dialog, so the caller
 * calls show(); showMessage fills the dialog and shows it. The cancel view is added to the column
 * the constructor built, below the confirm button.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.core.widget.dialog.SingleButtonDialog;

/**
 * A titled message with one confirm button, set up in a chain:
 * {@code ConfirmDialog.create(c).title(..).content(..).confirmText(..)}.
 */
public class ConfirmDialog extends SingleButtonDialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    /**
     * Makes a centred TextView and appends it to the column, so it lands below the views already
     * there.
     */
    private static TextView text(Context context, LinearLayout root, int color) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(color);
        root.addView(view);
        return view;
    }

    public static ConfirmDialog create(Context context) {
        return new ConfirmDialog(context);
    }

    public ConfirmDialog title(String title) {
        titleView.setText(title);
        return this;
    }

    public ConfirmDialog content(String content) {
        contentView.setText(content);
        return this;
    }

    public ConfirmDialog contentColor(int color) {
        contentView.setTextColor(color);
        return this;
    }

    public ConfirmDialog confirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public ConfirmDialog confirmColor(int color) {
        confirmButton.setTextColor(color);
        return this;
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    private TextView cancelView;

    /** Shows the message with a confirm and a cancel button. */
    public void showMessage(String content, String confirm, String cancel) {
        // The cancel view is created on the first call only, so repeated calls reuse one cancel
        // line instead of stacking new ones.
        if (cancelView == null) {
            // The confirm button's parent is the column built by SingleButtonDialog, which is why
            // the cast holds.
            cancelView = text(getContext(), (LinearLayout) confirmButton.getParent(), Color.GRAY);
        }
        contentView.setText(content);
        confirmButton.setText(confirm);
        cancelView.setText(cancel);
        show();
    }

    /**
     * Returns null until showMessage has run once.
     */
    public TextView getCancelButton() {
        return cancelView;
    }
}
