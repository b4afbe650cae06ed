package lib.common.util;

import android.app.ActivityManager;
import android.content.Context;

import com.mirinor.MyApplication;

/**
 * Facts about the running app.
 */
public class AppContext {

    /** How many of the app's activities are open, over its tasks. */
    public static int getActivityCount() {
        ActivityManager manager = (ActivityManager) MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        int count = 0;
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            count += task.getTaskInfo().numActivities;
        }
        return count;
    }
}
