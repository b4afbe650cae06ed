/*
 * A single shared writer for the private "app_prefs" file. Each put opens an editor, sets one key
 * and applies it, so the write is queued to disk rather than awaited.
 */
package lib.common.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.mirinor.MyApplication;

/**
 * The app's general settings file.
 */
public class PrefsManager {

    private static final PrefsManager instance = new PrefsManager();

    public static PrefsManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
