/*
 * Null-or-empty and password-shape checks on text.
 */
package com.mirinor.util;

/**
 * Text checks shared by the screens.
 */
public class StringUtils {

    /** True for null and for "" (white space counts as text). */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** A password of 6 to 16 characters, neither all digits nor all letters. */
    public static boolean isValidPassword(String password) {
        // password must be non-null. "12345a" passes: it is 6 long and neither all digits nor all
        // letters. "abcdef" fails the letters-only check and "123456" the digits-only one. Symbols
        // count toward the length.
        return password.length() >= 6 && password.length() <= 16 && !password.matches("[0-9]*") && !password.matches("[a-zA-Z]+");
    }
}
