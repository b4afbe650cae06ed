/*
 * Reads the login style from the skin config on each call. "1".equals turns a null style into 0
 * rather than throwing.
 */
package lib.base.kit.util;

import android.app.Activity;

import com.qianfanyun.skinlibrary.ConfigProvider;

/**
 * How a screen looks: 1 for the plain (white) login style, whose covers need dark text; 0 else.
 */
public class ActivityUtil {

    public static int getDisplayMode(Activity activity) {
        return "1".equals(ConfigProvider.getInstance(activity).getConfig().getBase_setting().getLogin().getStyle()) ? 1 : 0;
    }
}
