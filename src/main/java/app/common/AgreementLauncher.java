package app.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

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
}
