package com.mirinor.util;

/**
 * Text checks shared by the screens.
 */
public class StringUtils {

    /** True for null and for "" (white space counts as text). */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
