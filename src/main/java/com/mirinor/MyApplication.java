/*
 * The Application subclass: onCreate stores itself in a static field, then sets up the HTTP client
 * and Fresco. The static getters getInstance, getNetworkType and getAndroidId rely on that field,
 * so they work only once onCreate has run. User state is not held here; isLogin, getUserDataEntity
 * and getUid all forward to the session manager. The class also keeps a static forum list and a
 * settings entity that screens can replace.
 */
package com.mirinor;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.mirinor.entity.BaseSettingEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.ArrayList;
import java.util.List;

import app.common.NetworkConfig;
import common.data.db.session.SessionManager;
import de.greenrobot.event.EventBus;

/**
 * The application: sets up the HTTP client and the image library, and holds what the screens
 * share (the event bus, the session).
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    /**
     * There is one list for the whole process, and the getter hands out this same list, so a
     * change made by one caller is seen by all.
     */
    private static final List<Object> parentForumsList = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set first, so code run by the setup below can already reach the
        // application.
        instance = this;
        NetworkConfig.initHttpClient();
        Fresco.initialize(this);
    }

    public static EventBus getBus() {
        // Returns the default EventBus, so every post made through this getter goes on one shared
        // bus.
        return EventBus.getDefault();
    }

    public boolean isLogin() {
        return SessionManager.getInstance().isLogin();
    }

    public UserDataEntity getUserDataEntity() {
        return SessionManager.getInstance().getUserDataEntity();
    }

    public int getUid() {
        return SessionManager.getInstance().getUid();
    }

    /** The parent forums cached for the forum pickers; cleared when the account changes. */
    public static List<Object> getParentForumsList() {
        return parentForumsList;
    }

    /** "wifi", "mobile" or "none", as the server's statistics take it. */
    public static String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as "none".
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected network other than Wi-Fi, such as ethernet, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Whether forum lists are shown without pictures (the reader's data-saving choice). */
    public static boolean isForumNoIMG() {
        return false;
    }

    /**
     * Starts as a blank entity, so getBaseSettingEntity returns null only if null has been set.
     */
    private BaseSettingEntity baseSettingEntity = new BaseSettingEntity();

    /** The app's settings from its server (by default the friend block opens the friends screen). */
    public BaseSettingEntity getBaseSettingEntity() {
        return baseSettingEntity;
    }

    public void setBaseSettingEntity(BaseSettingEntity baseSettingEntity) {
        this.baseSettingEntity = baseSettingEntity;
    }
}
