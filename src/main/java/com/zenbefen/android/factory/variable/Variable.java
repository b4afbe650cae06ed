/*
 * Holds app-wide state in mutable static fields that any screen can read or change. initScreen
 * copies the display metrics into the size fields. The token, the login callback and the location
 * are set and read directly.
 */
package com.zenbefen.android.factory.variable;

import android.content.Context;
import android.util.DisplayMetrics;

import com.zenbefen.android.factory.callback.ILoginCallBack;

/**
 * What the zenbefen screens share: the screen's size, the signed-in token and the last location.
 */
public class Variable {
	/**
	 * Width, height and density stay 0 until initScreen has run.
	 */
	public static int WIDTH;
	public static int HEIGHT;
	public static float DENSITY;
	/**
	 * Util.getDebug reports this flag as 1 or 0.
	 */
	public static boolean IS_DEBUG = false;
	public static String SETTING_USER_TOKEN = "";
	/** Run once the user has logged in from the screen that set it. */
	public static ILoginCallBack LOGIN_CALLBACK;
	/**
	 * Longitude and latitude are kept as text, "" until set.
	 */
	public static String LNG = "";
	public static String LAT = "";
	/**
	 * null until set.
	 */
	public static String LOCATION_PROVINCE_NAME;

	/** Takes the screen's size and density from the display, for the screens to lay out by. */
	public static void initScreen(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		WIDTH = dm.widthPixels;
		HEIGHT = dm.heightPixels;
		DENSITY = dm.density;
	}
}
