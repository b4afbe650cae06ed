/*
 * Reads the context's display metrics for pixel sizes and dp conversion.
 */
package com.mirinor.util;

import android.content.Context;

/**
 * Screen sizes and unit conversion.
 */
public class Utils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 5 dp at density 1.5 is 7.5 + 0.5 = 8
        // px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
