/*
 * Every answer is a constant, whatever context or activity is passed. Only openForgetPassword
 * acts, starting ForgetPasswordActivity with an explicit intent.
 */
package lib.base.kit.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mirinor.activity.login.ForgetPasswordActivity;

/**
 * Which login and registration ways this app offers, and the screens they open. One-click login
 * and registration need the carrier's SDK, which this build does not have, so they are off.
 */
public class ActivityRouter {

    /**
     * Callers can branch on these to show or hide login ways; the values never change at run time.
     */
    public static boolean isOneClickLoginAvailable(Context context) {
        return false;
    }

    public static boolean canOneClickRegister(Activity activity) {
        return false;
    }

    public static boolean isForgetPasswordEnabled(Context context) {
        return true;
    }

    public static void openForgetPassword(Context context) {
        context.startActivity(new Intent(context, ForgetPasswordActivity.class));
    }
}
