/*
 * Stand-in for the Baidu location SDK's LocationClient (not served by any registry here): start()
 * reports the platform's last known location (network, else GPS) once, on the main thread, or a
 * failure when there is none.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {

    private final Context context;
    private BDLocationListener listener;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location network = null;
        Location gps = null;
        try {
            network = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            // no location permission: a failure
        }
        final BDLocation location = network != null
                ? new BDLocation(BDLocation.TypeNetWorkLocation, network.getLatitude(), network.getLongitude())
                : gps != null ? new BDLocation(BDLocation.TypeGpsLocation, gps.getLatitude(), gps.getLongitude())
                : new BDLocation(BDLocation.TypeServerError);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    /**
     * Empty here, while the SDK's stop() ends location updates; a report that start() has already
     * posted still arrives.
     */
    public void stop() {
    }
}
