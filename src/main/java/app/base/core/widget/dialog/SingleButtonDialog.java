/*
 * A dialog built in code, with no layout file: a white vertical column holding a title, a message
 * and a blue button, each centred. Subclasses reach the three TextViews directly through the
 * protected fields. setContent fills all three and shows the dialog at once. The button has no
 * click handling of its own, so callers attach it through getConfirmButton().
 */
package app.base.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A titled message with a single button; {@link #setContent} fills and shows it.
 */
public class SingleButtonDialog extends Dialog {

    protected final TextView titleView;
    protected final TextView contentView;
    protected final TextView confirmButton;

    public SingleButtonDialog(Context context) {
        super(context);
        // This is 16 dp in pixels; on a screen of density 3.0 it gives 48 px, used for the outer
        // padding and the gap above the button.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        contentView = new TextView(context);
        confirmButton = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        contentView.setTextColor(Color.DKGRAY);
        confirmButton.setTextColor(Color.rgb(0x4c, 0x9e, 0xe8));
        confirmButton.setPadding(0, pad, 0, 0);
        // The views are added in this order, which fixes their order from top to bottom in the
        // column.
        for (TextView view : new TextView[]{titleView, contentView, confirmButton}) {
            view.setGravity(Gravity.CENTER);
            root.addView(view);
        }
        setContentView(root);
    }

    public void setContent(String title, String content, String button) {
        titleView.setText(title);
        contentView.setText(content);
        confirmButton.setText(button);
        show();
    }

    public TextView getConfirmButton() {
        return confirmButton;
    }
}
