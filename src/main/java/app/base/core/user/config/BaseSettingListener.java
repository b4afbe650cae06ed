/*
 * Callback for whether fetching the login settings produced usable data.
 */
package app.base.core.user.config;

/**
 * Told when a request for the login settings has ended.
 */
public interface BaseSettingListener {

    void onBaseSettingReceived(boolean success);
}
