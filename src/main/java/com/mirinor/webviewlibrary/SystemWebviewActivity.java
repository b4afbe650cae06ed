/*
 * Gives the web library a screen class that is the app's WebviewActivity unchanged, plus a static
 * jump method that starts it from any Context.
 */
package com.mirinor.webviewlibrary;

import android.content.Context;
import android.content.Intent;

import com.mirinor.activity.WebviewActivity;

/**
 * The web library's screen: the app's web screen, which loads the page it is handed.
 */
public class SystemWebviewActivity extends WebviewActivity {

    /**
     * Opens url. The title, flags, number and last text are the full web screen's page options
     * (title bar, share and the like); this short form shows the page alone and takes no notice
     * of them.
     */
    public static void jump(Context context, String url, String title, boolean option1, boolean option2,
                            boolean option3, int option4, boolean option5, String option6) {
        // The address goes under the extra key "url", the only value this intent carries.
        context.startActivity(new Intent(context, SystemWebviewActivity.class).putExtra("url", url));
    }
}
