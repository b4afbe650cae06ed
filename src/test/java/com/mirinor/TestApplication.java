package com.mirinor;

import com.facebook.soloader.SoLoader;

/** The app under Robolectric, which has no native library folder for Fresco's SoLoader. */
public class TestApplication extends MyApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
