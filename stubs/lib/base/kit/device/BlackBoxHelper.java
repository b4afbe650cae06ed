/*
 * Stand-in for the device-fingerprint SDK (not rebuilt here): the device's Android id stands for
 * its fingerprint.
 */
package lib.base.kit.device;

import android.content.Context;
import android.provider.Settings;

public class BlackBoxHelper {

    public static String getBlackBox(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
