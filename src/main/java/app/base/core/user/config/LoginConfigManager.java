/*
 * Fetches the login settings from the server and keeps them in a process-wide singleton that the
 * login and registration screens query. requestBaseSetting stores the reply's data and reports the
 * outcome to the listener. Every getter reads through setting(), which substitutes a blank entity
 * while nothing is stored, so getters never dereference null, whether called before a reply or
 * after reset(). Callers use hasBaseSetting() to decide whether a request is still needed.
 */
package app.base.core.user.config;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;

import app.base.net.callback.ApiCallback;
import app.network.api.UserAccountApi;
import lib.http.HttpClient;
import retrofit2.Call;

/**
 * The login settings from the server ({@code init/login}), kept until {@link #reset()}; before they
 * arrive every setting reads as off.
 */
public class LoginConfigManager {

    /**
     * Created eagerly when the class loads, so every screen shares one instance and its stored
     * settings.
     */
    private static final LoginConfigManager instance = new LoginConfigManager();
    /**
     * Null until a successful reply that carries data, and null again after reset().
     */
    private FindPwdEntity setting;

    public static LoginConfigManager getInstance() {
        return instance;
    }

    public boolean hasBaseSetting() {
        return setting != null;
    }

    public void requestBaseSetting(final BaseSettingListener listener) {
        HttpClient.getInstance().create(UserAccountApi.class).getInitLogin().enqueue(new ApiCallback<BaseEntity<FindPwdEntity>>() {
            @Override
            public void onSuc(BaseEntity<FindPwdEntity> response) {
                // A success reply with null data leaves setting null, so the listener hears false
                // and the getters keep returning defaults.
                setting = response.getData();
                listener.onBaseSettingReceived(setting != null);
            }

            @Override
            public void onOtherRet(BaseEntity<FindPwdEntity> response, int ret) {
                // A non-zero ret leaves untouched whatever was stored earlier; only a successful
                // reply overwrites the settings.
                listener.onBaseSettingReceived(false);
            }

            @Override
            public void onFail(Call<BaseEntity<FindPwdEntity>> call, Throwable t, int httpCode) {
                listener.onBaseSettingReceived(false);
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /** Drops the settings, so that the next screen asks for them again (they may differ per user). */
    public void reset() {
        setting = null;
    }

    private FindPwdEntity setting() {
        // Returns a new blank entity on each call instead of caching one, so a reply that arrives
        // later is never hidden behind a kept default.
        return setting != null ? setting : new FindPwdEntity();
    }

    /** 1: the phone screens show the country row. */
    public int getCountryEnabled() {
        return setting().getCountry_enabled();
    }

    public String getDefaultCountry() {
        return setting().getDefault_country();
    }

    public String getDefaultMobilePrefix() {
        return setting().getDefault_mobile_prefix();
    }

    /** 1: registration starts from the phone number; otherwise from the user info. */
    public int getRegisterType() {
        return setting().getRegister_type();
    }

    /** 1: a new third-party user binds a phone; otherwise fills in the user info. */
    public int getThirdBindType() {
        return setting().getThird_bind_type();
    }

    /** 0: the account field's hint names the phone number too. */
    public int getAccountHintType() {
        return setting().getAccount_hint_type();
    }

    /** 1: a post's title is required (and its hint says so); else it is optional. */
    public int getTitleHintType() {
        return setting().getTitle_hint_type();
    }
}
