/*
 * Thin pass-throughs to android.util.Log at error, debug and info levels, with the tag and message
 * forwarded unchanged.
 */
package com.mirinor.util;

import android.util.Log;

/**
 * The app's log lines.
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
