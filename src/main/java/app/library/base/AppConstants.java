package app.library.base;

import android.os.Environment;

/**
 * Folders the app writes pictures to. Each path ends with "/".
 */
public class AppConstants {

    /** Copies made only to hand on (e.g. to share); the screen that made them deletes the folder. */
    public static String TEMP_IMAGE_DIR = Environment.getExternalStorageDirectory().getPath() + "/mirinor/temp/";

    /** The gallery folder where saved pictures go. */
    public static String IMAGE_SAVE_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/mirinor/";
}
