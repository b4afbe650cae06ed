/*
 * Holds the settings in static maps shared by every screen and reads them with fallbacks: a
 * missing, null or empty value gives the default, and a bad colour or number falls back too.
 * Lookups across two maps chain, trying the first map, then the second, then the default. getUrl
 * joins HostManager.HOST with a path taken from an API map.
 */
package com.zenbefen.android.factory.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.mirinor.base.retrofit.HostManager;
import com.zenbefen.android.factory.bean.ModuleBean;
import com.zenbefen.android.factory.constants.MainUI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The zenbefen screens' settings: the template map (colours and sizes of the whole app), the
 * app's API map and each module's data and API map. A screen reads each setting with the default
 * it names; the API maps hold paths on the app's server ({@link HostManager#HOST}).
 */
public class ConfigureUtils {

	public static Map<String, String> template_map = new HashMap<String, String>();
	/**
	 * Each key maps to itself plus "?", so "textsearch" becomes "textsearch?".
	 */
	public static Map<String, String> api_map = paths("baseset/app_right", "userInfo/creditsshopurl",
			"userInfo/m_member_credits");
	/** The paths a module's screens call, the same for every module here. */
	public static Map<String, String> module_api_map = paths("textsearch", "search_type", "search_list",
			"game_rule", "tv_interact_sort", "get_lottery_bg", "tv_interact");
	/** The modules' data (their attrs), by sign. */
	public static Map<String, Map<String, String>> module_map = new HashMap<String, Map<String, String>>();
	/**
	 * This class leaves it null.
	 */
	public static List<ModuleBean> mAppList;

	private static Map<String, String> paths(String... keys) {
		Map<String, String> map = new HashMap<String, String>();
		for (String key : keys) {
			map.put(key, key + "?");
		}
		return map;
	}

	/** The app's main screen holds the modules in tabs (MainTabActivity). */
	public static MainUI getMainUI() {
		return MainUI.tabbed;
	}

	/** Whether the module opens from the "more" list rather than from its own tab; none does here. */
	public static boolean isMoreModule(String sign) {
		return false;
	}

	public static Map<String, String> getModuleData(String sign) {
		Map<String, String> data = module_map.get(sign);
		// An unknown or null sign gives a new empty map, never null.
		return data != null ? data : new HashMap<String, String>();
	}

	public static String getUrl(Map<String, String> map, String key) {
		String path = map == null ? null : map.get(key);
		// Example: key "textsearch" gives HOST + "textsearch?"; a null map or an unknown key gives
		// "", not a bare HOST.
		return path == null ? "" : HostManager.HOST + path;
	}

	public static String getMultiValue(Map<String, String> map, String key, String def) {
		String value = map == null ? null : map.get(key);
		// An empty value and a null value both fall back to def.
		return TextUtils.isEmpty(value) ? def : value;
	}

	/** The first map's value for key1, else the second's for key2, else def. */
	public static String getMultiValue(Map<String, String> map1, Map<String, String> map2, String key1, String key2,
			String def) {
		// The second map's lookup runs first to make the default for the first. Example: map1
		// lacks key1 and map2 holds "#FF0000" for key2, so the result is "#FF0000".
		return getMultiValue(map1, key1, getMultiValue(map2, key2, def));
	}

	public static String getSingleValue(Map<String, String> map, String key, String def) {
		// Does the same lookup as getMultiValue.
		return getMultiValue(map, key, def);
	}

	public static int getMultiColor(Map<String, String> map, String key, String def) {
		return parseColor(getMultiValue(map, key, def), def);
	}

	public static int getMultiColor(Map<String, String> map1, Map<String, String> map2, String key1, String key2,
			String def) {
		return parseColor(getMultiValue(map1, map2, key1, key2, def), def);
	}

	public static int getMultiNum(Map<String, String> map, String key, int def) {
		try {
			// The default goes in as text so that a missing key parses back to def; example: a
			// value "abc" with def 5 throws, and 5 is returned.
			return Integer.parseInt(getMultiValue(map, key, def + ""));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	private static int parseColor(String value, String def) {
		try {
			// Color.parseColor accepts #RRGGBB, #AARRGGBB or a colour name and throws
			// IllegalArgumentException for anything else.
			return Color.parseColor(value);
		} catch (RuntimeException e) {
			// def is parsed again outside the try, so an invalid def throws from here; an empty
			// def gives black.
			return TextUtils.isEmpty(def) ? Color.BLACK : Color.parseColor(def);
		}
	}
}
