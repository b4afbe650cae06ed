/*
 * Registers for the accelerometer in start and unregisters in stop. Each reading is compared with
 * the last reading it kept. Readings that arrive less than the interval after the kept one are
 * dropped without replacing it, so a slow drift is measured against that older reading.
 */
package com.zenbefen.android.factory;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Tells a shake of the phone from the accelerometer: a change of acceleration of more than
 * {@link #SPEED_THRESHOLD} between two readings at least {@link #UPDATE_INTERVAL_TIME} ms apart.
 */
public class ShakeListener implements SensorEventListener {

	public interface OnShakeListener {
		void onShake();

		void onShakeOver();
	}

	private static final int SPEED_THRESHOLD = 15;
	private static final int UPDATE_INTERVAL_TIME = 70;
	private final SensorManager sensorManager;
	private OnShakeListener onShakeListener;
	private float lastX, lastY, lastZ;
	private long lastUpdateTime;
	private boolean first;

	public ShakeListener(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void start() {
		first = true;
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// On a device without an accelerometer nothing is registered and no shake is ever
		// reported.
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void stop() {
		sensorManager.unregisterListener(this);
	}

	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long now = SystemClock.uptimeMillis();
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// The first reading after start only sets the baseline, so a stale reading from an earlier
		// run cannot count as a shake.
		if (first) {
			first = false;
		} else {
			if (now - lastUpdateTime < UPDATE_INTERVAL_TIME) {
				return;
			}
			float dx = x - lastX, dy = y - lastY, dz = z - lastZ;
			// Uses the length of the change vector, in m/s². A change of (12, 9, 0) has length 15,
			// which is not above 15, so no shake. A change of (12, 10, 0) gives about 15.6 and
			// fires.
			if (Math.sqrt(dx * dx + dy * dy + dz * dz) > SPEED_THRESHOLD && onShakeListener != null) {
				onShakeListener.onShake();
			}
		}
		lastUpdateTime = now;
		lastX = x;
		lastY = y;
		lastZ = z;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
