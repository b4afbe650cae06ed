package app.library.base;

import com.mirinor.MyApplication;

/**
 * The app's folders (paths end with "/").
 */
public class AppConstants {

    /** Images the app makes for its own use, such as edited photos, in its cache. */
    public static final String IMAGE_CACHE_DIR = MyApplication.getInstance().getCacheDir().getPath() + "/image/";
}
