package com.mirinor.wedgit.share;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mirinor.R;

/**
 * The share sheet of a post: what would be shared (its title and link), a report button and, for
 * one's own post, a delete button. Sending to the share platforms (ShareSDK) is not in this build.
 */
public class ShareDialog extends Dialog {

    public ShareDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_pai_share);
    }

    public void showDialog(String tid, String title, String link, String content, String imageUrl, int type) {
        ((TextView) findViewById(R.id.tv_share_title)).setText(title);
        ((TextView) findViewById(R.id.tv_share_link)).setText(link);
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
