/*
 * Placeholder for issue 4's screen, so that the login screens that open it compile while the real
 * file (src/main/java/com/mirinor/activity/login/RegistIdentifyPhoneActivity.java) is still out of the build.
 * Delete this file when issue 4 brings the real one in.
 */
package com.mirinor.activity.login;

public class RegistIdentifyPhoneActivity extends android.app.Activity {
}
