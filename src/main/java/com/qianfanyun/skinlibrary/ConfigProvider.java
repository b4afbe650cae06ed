/*
 * Keeps one lazily created instance holding a Config of default values. The synchronized
 * getInstance stops two threads from each creating one.
 */
package com.qianfanyun.skinlibrary;

import android.content.Context;

import com.qianfanyun.skinlibrary.bean.config.Config;

/**
 * The app's look settings (the skin configuration), one set for the whole app.
 */
public class ConfigProvider {

    private static ConfigProvider instance;
    private final Config config = new Config();

    public static synchronized ConfigProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigProvider();
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }
}
