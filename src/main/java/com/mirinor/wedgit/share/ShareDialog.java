/*
 * Shows a post's share sheet from an inflated layout. showDialog fills in the title and link,
 * points the delete button at a server delete of the post by its id, and then shows the dialog.
 * Callers toggle the report and delete buttons through the visibility setters. They attach their
 * own report action through getReportButton.
 */
package com.mirinor.wedgit.share;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mirinor.R;
import com.mirinor.api.PaiApi;
import com.mirinor.common.QfResultCallback;
import com.mirinor.entity.SimpleReplyEntity;
import com.squareup.okhttp.Request;

/**
 * The share sheet of a post: what would be shared (its title and link), a report button and, for
 * one's own post, a delete button that deletes it on the server. Sending to the share platforms
 * (ShareSDK) is not in this build.
 */
public class ShareDialog extends Dialog {

    public ShareDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_pai_share);
    }

    /**
     * Each call replaces the delete listener set by the previous call, so a delete always targets
     * the tid of the latest call.
     */
    public void showDialog(String tid, String title, String link, String content, String imageUrl, int type) {
        ((TextView) findViewById(R.id.tv_share_title)).setText(title);
        ((TextView) findViewById(R.id.tv_share_link)).setText(link);
        findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request runs asynchronously and the dialog stays open until a reply comes.
                // On a network error it stays open and shows only a failure toast.
                new PaiApi<SimpleReplyEntity>().requestPaiDelete(tid, new QfResultCallback<SimpleReplyEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(getContext(), R.string.http_request_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(SimpleReplyEntity response) {
                        dismiss();
                        // A ret of 0 means the server accepted the delete and a fixed message is
                        // shown. Any other ret shows the server's own text instead. The dialog is
                        // dismissed in both cases.
                        Toast.makeText(getContext(), response.getRet() == 0 ? "删除成功" : response.getText(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        show();
    }

    public void setReportVisibility(int visibility) {
        getReportButton().setVisibility(visibility);
    }

    public void setDeleteVisibility(int visibility) {
        findViewById(R.id.btn_delete).setVisibility(visibility);
    }

    public View getReportButton() {
        return findViewById(R.id.btn_report);
    }
}
