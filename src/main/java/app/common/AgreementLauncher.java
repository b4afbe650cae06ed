package app.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mirinor.webviewlibrary.SystemWebviewActivity;

import java.io.File;

/**
 * Opens the pages and pictures that screens link to.
 */
public class AgreementLauncher {

    /** Shows the picture at the local path imagePath in the system's image viewer. */
    public static void openImage(Context context, String imagePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(imagePath)), "image/*");
        context.startActivity(intent);
    }

    /** The user agreement, a page bundled with the app. */
    public static void openUserAgreement(Context context) {
        SystemWebviewActivity.jump(context, "file:///android_asset/user_agreement.html", "", false, false, true, 0, false, "");
    }

    /** The privacy policy, a page bundled with the app. */
    public static void openPrivacyPolicy(Context context) {
        SystemWebviewActivity.jump(context, "file:///android_asset/privacy_policy.html", "", false, false, true, 0, false, "");
    }
}
