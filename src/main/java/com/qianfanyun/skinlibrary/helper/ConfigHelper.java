package com.qianfanyun.skinlibrary.helper;

import android.content.Context;

import com.mirinor.R;

/**
 * The app's configured wording.
 */
public class ConfigHelper {

    /** What the app calls posting anonymously. */
    public static String getAnonymous(Context context) {
        return context.getString(R.string.forum_anonymous);
    }
}
