/*
 * Helpers shared by the screen tests: they host a fragment in a plain support FragmentActivity,
 * read an adapter's rows, let main-looper time pass until a condition holds, log a server user in
 * through the session singleton, and fake a shake. accelerometer() must run before shake(),
 * because it stores in a static field the sensor that shake() builds its events from.
 */
package com.zenbefen.android.factory;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.mirinor.ServerRule;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import common.data.db.session.SessionManager;
import server.Users;

import static org.robolectric.Shadows.shadowOf;

/** Hosts a zenbefen screen in a bare activity, as no activity of the app hosts them. */
class ZenbefenScreens {

    /**
     * commitNow carries the fragment through to its views before returning, so callers can look
     * views up at once.
     */
    static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** A list's own adapter, under the header and footer wrapper. */
    static Adapter own(ListAdapter adapter) {
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The texts of an adapter's rows, by the id of the row's text view. */
    static List<String> rows(Adapter adapter, int textId) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A fresh row is built for each position with no recycled view and no parent, and each
            // row must hold a TextView under textId.
            rows.add(((TextView) adapter.getView(i, null, null).findViewById(textId)).getText().toString());
        }
        return rows;
    }

    /** Lets time pass on the main looper (the screens' delayed steps) until the condition holds. */
    static void awaitLater(BooleanSupplier condition) {
        ServerRule.await(() -> {
            // Each poll first advances the main looper by 100 ms, so delayed posts become due and
            // run before the condition is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Logs a user of the server stand-in in to the app. */
    static void logIn(Users.User user) {
        UserDataEntity session = new UserDataEntity();
        session.setUser_id(user.user_id);
        session.setLogin_token(user.login_token);
        SessionManager.getInstance().saveUser(session);
    }

    static ShadowSensorManager accelerometer() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The assignment inside the call keeps the sensor for shake(); calling this again adds
        // another sensor and keeps the newest one.
        shadowOf(sensors).addSensor(accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        return shadowOf(sensors);
    }

    private static Sensor accelerometer;

    /** Two accelerometer readings far apart in force and time: a shake. */
    static void shake(ShadowSensorManager sensors) {
        for (float x : new float[] { 0, 30 }) {
            // Under Robolectric this advances the clock by 100 ms, so the two readings are apart
            // in time while x jumps from 0 to 30.
            SystemClock.sleep(100);
            SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[] { x, 0, 0 }).build();
            sensors.sendSensorEventToListeners(event);
        }
    }
}
