/*
 * Starts activities for the pages linked from the login screens. Web pages are built by appending
 * a relative path to the server host and opened with a VIEW intent. The registration screen is
 * chosen by the server's register type, and a local image is opened in a viewer.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mirinor.activity.login.RegistIdentifyPhoneActivity;
import com.mirinor.activity.login.RegistUserInfoActivity;
import com.mirinor.base.retrofit.HostManager;

import java.io.File;

import app.base.core.user.config.LoginConfigManager;

/**
 * Opens the pages the login screens link to: the user agreement and the privacy policy (web pages
 * of the app's server), and registration.
 */
public class AgreementLauncher {

    public static void openUserAgreement(Context context) {
        openPage(context, "wap/user-agreement");
    }

    public static void openPrivacyPolicy(Context context) {
        openPage(context, "wap/privacy-policy");
    }

    private static void openPage(Context context, String path) {
        // The path is appended with no separator, so HOST has to end with "/" for the two to join
        // into a valid address.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HostManager.HOST + path)));
    }

    /** Registration: from the phone number (register type 1) or from the user info. */
    public static void openRegister(Context context) {
        // Until the settings arrive the register type reads as off, so registration starts from
        // the user info screen.
        if (LoginConfigManager.getInstance().getRegisterType() == 1) {
            context.startActivity(new Intent(context, RegistIdentifyPhoneActivity.class));
        } else {
            // The canStPrivacy extra is set on this path only, not on the phone-number path.
            context.startActivity(new Intent(context, RegistUserInfoActivity.class).putExtra("canStPrivacy", true));
        }
    }

    /** Shows the picture at the local path imagePath in the system's image viewer. */
    public static void openImage(Context context, String imagePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(imagePath)), "image/*");
        context.startActivity(intent);
    }
}
