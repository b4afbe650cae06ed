package com.zenbefen.android.factory;

import android.app.Activity;
import android.view.ViewGroup;

import com.zenbefen.android.factory.wheel.WheelView2;

/**
 * The credit counter's digit wheels, each found by the id it was made with; adding a score turns
 * the wheels to the new total and, when the total gains digits, lets the caller add the leading
 * wheels.
 */
public class WheelScrollUtil {

	public interface ChangeListener {
		void onAddWheelListener(WheelView2 wheel);
	}

	private static String tag(int id) {
		return "credit_wheel_" + id;
	}

	public static WheelView2 initWheel(Activity activity, int id, int digit, int visibleItems) {
		WheelView2 wheel = new WheelView2(activity);
		wheel.setTag(tag(id));
		wheel.setDigit(digit);
		return wheel;
	}

	public static WheelView2 findWheelById(Activity activity, int id) {
		return (WheelView2) activity.getWindow().getDecorView().findViewWithTag(tag(id));
	}

	/**
	 * Adds addScore to the number that the wheels beside wheel (its row, left to right) show:
	 * they turn to the total's lower digits; the listener adds wheels for the digits gained.
	 */
	public static void addWhell(Activity activity, WheelView2 wheel, int wheelNum, int addScore, ChangeListener listener) {
		ViewGroup row = (ViewGroup) wheel.getParent();
		StringBuilder shown = new StringBuilder();
		for (int j = 0; j < row.getChildCount(); j++) {
			shown.append(((WheelView2) row.getChildAt(j)).getDigit());
		}
		String total = String.valueOf(Long.parseLong(shown.toString()) + addScore);
		int gained = total.length() - row.getChildCount();
		for (int j = 0; j < row.getChildCount(); j++) {
			((WheelView2) row.getChildAt(j)).setDigit(total.charAt(gained + j) - '0');
		}
		listener.onAddWheelListener(wheel);
	}
}
