/*
 * Starts the app for Robolectric tests. SoLoader is put in test mode before the app's own start-up
 * runs, and ButterKnife's shared click gate is then forced open through reflection.
 */
package com.mirinor;

import com.facebook.soloader.SoLoader;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/** The app under Robolectric, which has no native library folder for Fresco's SoLoader. */
public class TestApplication extends MyApplication {

    @Override
    public void onCreate() {
        // Must come before super.onCreate(), so the app's start-up code already sees test mode.
        SoLoader.setInTestMode();
        super.onCreate();
        // ButterKnife's click gate opens again through a main-looper post that the end of the
        // previous test may have dropped: each test starts with it open.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
