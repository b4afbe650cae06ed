/*
 * Shows a one-action dialog for a piece of text. Tapping the copy entry puts the given content on
 * the system clipboard as plain text, shows a short confirmation and closes the dialog.
 */
package com.mirinor.wedgit.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.mirinor.R;

/**
 * What a long press on a text offers: copying it.
 */
public class ItemLongClickDialog extends Dialog {

    public ItemLongClickDialog(final Context context, final String content) {
        super(context);
        setContentView(R.layout.dialog_item_long_click);
        // The listener captures the constructor's context and content, so the copied text is fixed
        // when the dialog is built.
        findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("content", content));
                Toast.makeText(context, R.string.pai_copied, Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
    }
}
