package app.library.base;

import android.os.Environment;

import com.mirinor.MyApplication;

/**
 * The app's folders (paths end with "/").
 */
public class AppConstants {

    /** Images the app makes for its own use, such as edited photos, in its cache. */
    public static final String IMAGE_CACHE_DIR = MyApplication.getInstance().getCacheDir().getPath() + "/image/";

    /** Copies made only to hand on (e.g. to share); the screen that made them deletes the folder. */
    public static String TEMP_IMAGE_DIR = Environment.getExternalStorageDirectory().getPath() + "/mirinor/temp/";

    /** The gallery folder where saved pictures go. */
    public static String IMAGE_SAVE_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/mirinor/";
}
