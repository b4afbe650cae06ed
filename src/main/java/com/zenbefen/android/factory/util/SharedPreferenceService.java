/*
 * Stores and reads text settings by key in one private SharedPreferences file.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The zenbefen screens' saved settings (texts by key). */
public class SharedPreferenceService {

	private final SharedPreferences prefs;

	public SharedPreferenceService(Context context) {
		// Every instance opens the same file, "zenbefen", so values put through one instance are
		// seen by all.
		prefs = context.getSharedPreferences("zenbefen", Context.MODE_PRIVATE);
	}

	public String get(String key, String def) {
		return prefs.getString(key, def);
	}

	public void put(String key, String value) {
		// apply saves to disk in the background without reporting errors, while a get right
		// afterwards already sees the new value.
		prefs.edit().putString(key, value).apply();
	}
}
