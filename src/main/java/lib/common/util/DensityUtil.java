/*
 * Adding 0.5 before truncation rounds the result, e.g. 10 dp at density 2.75 is 27.5 + 0.5, which
 * gives 28.
 */
package lib.common.util;

import android.content.Context;

/**
 * Converts dp to pixels for the device's screen.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
