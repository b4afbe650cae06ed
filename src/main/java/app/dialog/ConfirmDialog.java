package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A titled message with one confirm button, set up in a chain:
 * {@code ConfirmDialog.create(c).title(..).content(..).confirmText(..)}.
 */
public class ConfirmDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView confirmView;

    public ConfirmDialog(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        titleView = text(context, root, Color.BLACK);
        contentView = text(context, root, Color.DKGRAY);
        confirmView = text(context, root, Color.rgb(0x4c, 0x9e, 0xe8));
        confirmView.setPadding(0, pad, 0, 0);
        setContentView(root);
    }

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
        confirmView.setText(text);
        return this;
    }

    public ConfirmDialog confirmColor(int color) {
        confirmView.setTextColor(color);
        return this;
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
    }

    private TextView cancelView;

    /** Shows the message with a confirm and a cancel button. */
    public void showMessage(String content, String confirm, String cancel) {
        if (cancelView == null) {
            cancelView = text(getContext(), (LinearLayout) confirmView.getParent(), Color.GRAY);
        }
        contentView.setText(content);
        confirmView.setText(confirm);
        cancelView.setText(cancel);
        show();
    }

    public TextView getConfirmButton() {
        return confirmView;
    }

    public TextView getCancelButton() {
        return cancelView;
    }
}
