package com.mirinor;

import android.os.Looper;

import com.mirinor.base.retrofit.HostManager;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import app.common.NetworkConfig;
import server.AppServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in on a free port and points the app's client at it. */
public class ServerRule extends ExternalResource {

    public AppServer server;

    @Override
    protected void before() throws Throwable {
        server = new AppServer(0).start();
        HostManager.HOST = server.host();
        NetworkConfig.initHttpClient();
    }

    @Override
    protected void after() {
        // Runs what the test's last steps posted, e.g. ButterKnife's re-enabling of clicks (a
        // static flag that would otherwise swallow the next test's first click).
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive there. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
