/*
 * Writes debug lines under one fixed tag and error lines under the caller's own tag, with a null
 * message logged as "null".
 */
package lib.common.util;

import android.util.Log;

/**
 * The app's log.
 */
public class Logger {

    private static final String TAG = "mirinor";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
