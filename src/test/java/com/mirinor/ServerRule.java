/*
 * Port 0 lets the system pick a free port, and HostManager and the HTTP client are pointed at it
 * before each test. After each test it cancels the calls still open, stops the server and waits
 * for both the HttpClient dispatcher and OkHttpClientManager's dispatcher to empty. Tests use
 * await to wait for callbacks.
 */
package com.mirinor;

import android.os.Looper;

import com.mirinor.base.OkHttpClientManager;
import com.mirinor.base.retrofit.HostManager;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import app.common.NetworkConfig;
import lib.http.HttpClient;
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
        // calls still under way end now, so that their late replies can't reach the next test
        okhttp3.Dispatcher calls = HttpClient.getInstance().getClient().dispatcher();
        com.squareup.okhttp.Dispatcher legacyCalls = OkHttpClientManager.getClient().getDispatcher();
        // Only HttpClient's calls are cancelled here. OkHttpClientManager's calls are waited for
        // in the loop below.
        calls.cancelAll();
        server.stop();
        // The wait is bounded at 30 s. When the time runs out, after returns without failing.
        long end = System.currentTimeMillis() + 30_000;
        while ((calls.runningCallsCount() > 0 || legacyCalls.getRunningCallCount() > 0)
                && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive there. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round drains the main looper once, then sleeps 5 ms so network threads can post
            // more. After 30 s the wait fails the test.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
