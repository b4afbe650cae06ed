/*
 * A single Robolectric run that sets up by hand what ServerRule sets up, without the rule, and
 * stops the server itself at the end. The output starts with a header line naming the activity and
 * the host, followed by print's walk of the decor view.
 */
package com.mirinor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirinor.base.retrofit.HostManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.NetworkConfig;
import server.AppServer;

/**
 * The start command of README.md, not a test: starts the server stand-in, points the app at it,
 * launches the launcher activity named in the manifest and prints the texts its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        AppServer server = new AppServer(0).start();
        HostManager.HOST = server.host();
        NetworkConfig.initHttpClient();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("== " + activity.getClass().getSimpleName() + " (server stand-in at " + server.host() + ")");
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    /**
     * Walks the view tree depth first, in child order. isShown also checks ancestors, so a hidden
     * view is skipped along with all its children.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        // TextView also covers subclasses such as Button and EditText; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
