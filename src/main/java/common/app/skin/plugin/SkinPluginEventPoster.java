/*
 * Provides one shared instance that posts a SkinChangeEvent on the application's bus when asked.
 */
package common.app.skin.plugin;

import com.mirinor.MyApplication;

/**
 * Tells the screens on the bus that the skin (the theme, which may differ per account) is to be
 * applied again, e.g. after an account switch.
 */
public class SkinPluginEventPoster {

    /** The event posted. */
    public static class SkinChangeEvent {
    }

    /**
     * Created once when the class loads, so every caller shares the same instance.
     */
    private static final SkinPluginEventPoster instance = new SkinPluginEventPoster();

    public static SkinPluginEventPoster getInstance() {
        return instance;
    }

    public void post() {
        // Posts a new, empty event each time; subscribers pick it up by its type.
        MyApplication.getBus().post(new SkinChangeEvent());
    }
}
