/*
 * Starts a fresh LocationClient and waits for its callback, then stops it. A usable fix is stored
 * in Variable and reported as success; anything else is reported as failure.
 */
package com.zenbefen.android.factory.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.zenbefen.android.factory.listeners.CurrentLocationListener;
import com.zenbefen.android.factory.variable.Variable;

/** Asks the location SDK once where the phone is and keeps it in {@link Variable}. */
public class LocationUtil {

	public static void getLocation(Context context, final CurrentLocationListener listener) {
		final LocationClient client = new LocationClient(context);
		client.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// The client is stopped first, on success and on failure alike, so updates end
				// after this one.
				client.stop();
				// Only GPS and network fixes count; a null location or any other type goes to
				// onReceiveLocationFail and leaves Variable unchanged.
				if (location == null || location.getLocType() != BDLocation.TypeGpsLocation
						&& location.getLocType() != BDLocation.TypeNetWorkLocation) {
					listener.onReceiveLocationFail();
					return;
				}
				// Longitude and latitude are stored as text by joining each with an empty string.
				Variable.LNG = location.getLongitude() + "";
				Variable.LAT = location.getLatitude() + "";
				Variable.LOCATION_PROVINCE_NAME = location.getProvince();
				listener.onReceiveLocationSuccess(location);
			}
		});
		client.start();
	}
}
