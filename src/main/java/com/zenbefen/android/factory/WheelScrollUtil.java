/*
 * Tags each wheel with "credit_wheel_" plus its id so findWheelById can find it anywhere in the
 * window. addWheel reads the digits of a wheel's row, adds the score and writes the new lower
 * digits back.
 */
package com.zenbefen.android.factory;

import android.app.Activity;
import android.view.ViewGroup;

import com.zenbefen.android.factory.wheel.DigitWheelView;

/**
 * The credit counter's digit wheels, each found by the id it was made with; adding a score turns
 * the wheels to the new total and, when the total gains digits, lets the caller add the leading
 * wheels.
 */
public class WheelScrollUtil {

	public interface ChangeListener {
		void onAddWheelListener(DigitWheelView wheel);
	}

	private static String tag(int id) {
		return "credit_wheel_" + id;
	}

	public static DigitWheelView initWheel(Activity activity, int id, int digit, int visibleItems) {
		DigitWheelView wheel = new DigitWheelView(activity);
		// Ids must be unique in the window, or findWheelById returns whichever match it meets
		// first.
		wheel.setTag(tag(id));
		wheel.setDigit(digit);
		return wheel;
	}

	public static DigitWheelView findWheelById(Activity activity, int id) {
		return (DigitWheelView) activity.getWindow().getDecorView().findViewWithTag(tag(id));
	}

	/**
	 * Adds addScore to the number that the wheels beside wheel (its row, left to right) show:
	 * they turn to the total's lower digits; the listener adds wheels for the digits gained.
	 */
	public static void addWheel(Activity activity, DigitWheelView wheel, int wheelNum, int addScore, ChangeListener listener) {
		ViewGroup row = (ViewGroup) wheel.getParent();
		StringBuilder shown = new StringBuilder();
		for (int j = 0; j < row.getChildCount(); j++) {
			// Digits are read left to right into one string, so wheels showing 9 and 8 give "98".
			shown.append(((DigitWheelView) row.getChildAt(j)).getDigit());
		}
		// A row with no wheels gives an empty string, which Long.parseLong rejects with
		// NumberFormatException.
		String total = String.valueOf(Long.parseLong(shown.toString()) + addScore);
		// Example: "98" plus 5 is "103", so gained is 1 and the two wheels get charAt(1) and
		// charAt(2), showing 0 and 3.
		int gained = total.length() - row.getChildCount();
		for (int j = 0; j < row.getChildCount(); j++) {
			((DigitWheelView) row.getChildAt(j)).setDigit(total.charAt(gained + j) - '0');
		}
		// Called on every add, even when gained is 0, and always with the wheel that was passed
		// in.
		listener.onAddWheelListener(wheel);
	}
}
