package lib.common.util;

import android.util.Log;

/**
 * The app's debug log.
 */
public class Logger {

    private static final String TAG = "mirinor";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
