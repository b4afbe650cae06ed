/*
 * Looks strings up through the application. getBoolean is true only for the text "true" in any
 * letter case, and any other text gives false.
 */
package lib.common.util;

import com.mirinor.MyApplication;

/**
 * Reads the app's switches that are kept as string resources ("true"/"false").
 */
public class ResourceHelper {

    public static boolean getBoolean(int stringId) {
        return Boolean.parseBoolean(MyApplication.getInstance().getString(stringId));
    }

    public static String getString(int stringId) {
        return MyApplication.getInstance().getString(stringId);
    }
}
