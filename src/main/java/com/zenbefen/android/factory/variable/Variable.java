package com.zenbefen.android.factory.variable;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * What the zenbefen screens share: the screen's size, the signed-in token and the last location.
 */
public class Variable {
	public static int WIDTH;
	public static int HEIGHT;
	public static float DESITY;
	public static boolean IS_DEBUG = false;
	public static String SETTING_USER_TOKEN = "";

	/** Takes the screen's size and density from the display, for the screens to lay out by. */
	public static void initScreen(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		WIDTH = dm.widthPixels;
		HEIGHT = dm.heightPixels;
		DESITY = dm.density;
	}
}
