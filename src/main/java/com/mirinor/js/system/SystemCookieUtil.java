/*
 * Clears every cookie held by the app's CookieManager, without a callback for when removal
 * finishes.
 */
package com.mirinor.js.system;

import android.webkit.CookieManager;

/**
 * The web pages' cookies, dropped when the account changes.
 */
public class SystemCookieUtil {

    public static void removeCookie() {
        CookieManager.getInstance().removeAllCookies(null);
    }
}
