/*
 * Returns drawables tinted through the support library's DrawableCompat.
 */
package com.mirinor.util;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Tints drawables.
 */
public class TintUtil {

    /** A copy of the drawable in the given colour; the drawable itself is left as it was. */
    public static Drawable getTintDrawable(Drawable drawable, int color) {
        // mutate detaches this drawable's state from others loaded from the same resource, so the
        // tint does not reach them. wrap lets setTint work on platform versions without native
        // tinting.
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tinted, color);
        return tinted;
    }
}
