/*
 * Stores one boolean flag in the private preferences file "app_flags", reached through a shared
 * singleton. The preferences are fetched from the application object on every call rather than
 * cached.
 */
package com.mirinor.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mirinor.MyApplication;

/**
 * Small flags the app keeps between runs.
 */
public class SharedPreferencesUtil {

    private static final SharedPreferencesUtil INSTANCE = new SharedPreferencesUtil();

    public static SharedPreferencesUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // Needs MyApplication.getInstance() to return a live Context when this is called.
        return MyApplication.getInstance().getSharedPreferences("app_flags", Context.MODE_PRIVATE);
    }

    /** Whether the user has opened the friend block of the Pai tab. */
    public boolean getIsEnterFriend() {
        return prefs().getBoolean("is_enter_friend", false);
    }

    public void setIsEnterFriend(boolean entered) {
        // apply writes to disk in the background. A get made right after still sees the new value,
        // because it reads the in-memory copy.
        prefs().edit().putBoolean("is_enter_friend", entered).apply();
    }
}
