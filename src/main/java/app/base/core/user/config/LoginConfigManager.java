package app.base.core.user.config;

/**
 * The app's settings from the server's base setting.
 */
public class LoginConfigManager {

    private static final LoginConfigManager INSTANCE = new LoginConfigManager();

    private int titleHintType;

    public static LoginConfigManager getInstance() {
        return INSTANCE;
    }

    /** 1: a post's title is required (and its hint says so); else it is optional. */
    public int getTitleHintType() {
        return titleHintType;
    }
}
