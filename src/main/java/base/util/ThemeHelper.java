/*
 * Maps the login style string in the skin configuration to a loading style number.
 */
package base.util;

import android.content.Context;

import com.qianfanyun.skinlibrary.ConfigProvider;

/**
 * Reads the look of shared parts (the loading cover) from the skin configuration.
 */
public class ThemeHelper {

    /** 1 on the plain (white) login style, whose loading cover takes dark marks; else 0. */
    public static int getLoadingStyle(Context context) {
        // Calling equals on the literal "1" gives 0 instead of throwing when the style is null;
        // any other value, such as "2", also gives 0.
        return "1".equals(ConfigProvider.getInstance(context).getConfig().getBase_setting().getLogin().getStyle()) ? 1 : 0;
    }
}
