/*
 * Asks the system ActivityManager about this app's own tasks through the application context, so
 * no activity is needed.
 */
package lib.common.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.mirinor.MainTabActivity;
import com.mirinor.MyApplication;

/**
 * Facts about the running app.
 */
public class AppContext {

    /** Whether a screen that ends (e.g. login) must open the main screen: none of the app's tasks has it. */
    public static boolean shouldOpenMainTab() {
        ActivityManager manager = (ActivityManager) MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // Each task is judged by its bottom activity only, so a MainTabActivity higher in a stack
        // is not found.
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            ComponentName base = task.getTaskInfo().baseActivity;
            // A task whose base is null is skipped.
            if (base != null && MainTabActivity.class.getName().equals(base.getClassName())) {
                return false;
            }
        }
        return true;
    }

    /** How many of the app's activities are open, over its tasks. */
    public static int getActivityCount() {
        ActivityManager manager = (ActivityManager) MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        int count = 0;
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            // numActivities counts every activity in the task, e.g. tasks of 3 and 1 give 4.
            count += task.getTaskInfo().numActivities;
        }
        return count;
    }
}
