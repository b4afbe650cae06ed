/*
 * Static shortcuts, each reading one value.
 */
package com.qianfanyun.skinlibrary.helper;

import android.content.Context;

import com.mirinor.R;
import com.qianfanyun.skinlibrary.ConfigProvider;

/**
 * Reads single answers from the skin configuration.
 */
public class ConfigHelper {

    public static boolean isLoginStatusWhite(Context context) {
        // True only when status_white equals 1, so the default of 0 gives false.
        return ConfigProvider.getInstance(context).getConfig().getBase_setting().getLogin().getStatus_white() == 1;
    }

    /** What the app calls posting anonymously. */
    public static String getAnonymous(Context context) {
        // Comes from the string resources, not from the skin configuration.
        return context.getString(R.string.forum_anonymous);
    }
}
