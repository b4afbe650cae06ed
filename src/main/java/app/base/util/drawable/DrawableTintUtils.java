/*
 * Returns a tinted, wrapped copy of an icon; callers must use the returned drawable.
 */
package app.base.util.drawable;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Tints an icon in one colour (e.g. white icons on the picture-background login screens).
 */
public class DrawableTintUtils {

    public static Drawable tint(Drawable drawable, int color) {
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
