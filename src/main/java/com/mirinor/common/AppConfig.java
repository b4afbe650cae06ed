/*
 * Static values shared across the app.
 */
package com.mirinor.common;

import android.content.res.Resources;

/**
 * App-wide values that the requests carry and the screens size themselves by.
 */
public class AppConfig {

    public static String VERSIONNAME = "1.0";
    /** The app's access token for the server; this build has none. */
    public static String TOKEN = "";
    /**
     * The screen size is read from the system resources once, when the class loads, so later
     * changes such as rotation do not update it.
     */
    public static int SCREENWIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int SCREENHEIGHT = Resources.getSystem().getDisplayMetrics().heightPixels;
    public static int APP_THEME = 0;
}
