/*
 * Starts the activity that the manifest names as launcher, through Robolectric. It checks that the
 * application object is MyApplication, that the launcher is MainTabActivity, that the window is
 * shown and that one tab carries its expected label.
 */
package com.mirinor;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherFromTheManifestStartsAndShows() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mirinor");
        // The class comes from the launch intent's component, so the test follows the manifest
        // rather than assuming a class.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(MainTabActivity.class, launcher);
        assertTrue(activity.getWindow().getDecorView().isShown());
        assertEquals("发现", ((TextView) activity.findViewById(R.id.main_tab_pai)).getText().toString());
    }
}
