/*
 * Classifies a response text as data or as the error object built by DataRequestUtil, and shows
 * errors as toasts. errorText is the single test the other methods build on: data gives null, an
 * error gives its text. isHogeValidData and getHogeValidData turn that result into a boolean or a
 * status string. showFailureError covers requests that never got an answer.
 */
package com.zenbefen.android.factory.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenbefen.android.factory.widget.CustomToast;

/**
 * Tells a server answer from an error answer ({"ErrorCode", "ErrorText"}, see
 * {@link DataRequestUtil}) and shows errors to the user.
 */
public class ValidateHelper {

	/** The error text of an error answer, or null for data. */
	static String errorText(String response) {
		// Only text that begins with "{" can be an error object, so arrays, plain strings and null
		// count as data.
		if (response == null || !response.trim().startsWith("{")) {
			return null;
		}
		// A text that begins with "{" but is not valid JSON makes parseObject throw.
		// {"ErrorCode":3,"ErrorText":"x"} gives "x", {"ErrorCode":3} gives "", and an object
		// without ErrorCode counts as data.
		JSONObject json = JSON.parseObject(response);
		return json.containsKey("ErrorCode") ? String.valueOf(json.getOrDefault("ErrorText", "")) : null;
	}

	public static boolean isHogeValidData(Context context, String response, boolean showError) {
		String error = errorText(response);
		// An error with empty text makes no toast, yet the method still returns false.
		if (error != null && showError && !TextUtils.isEmpty(error)) {
			CustomToast.showToast(context, error, 0);
		}
		return error == null;
	}

	public static boolean isValidData(Activity activity, String response) {
		return Util.isValidData(activity, response);
	}

	/** Toasts a failed request: no connection, or the connection failed. */
	public static void showFailureError(Activity activity, String error) {
		if (activity != null) {
			// Connected but failed shows error_connection; offline shows no_connection. Either is
			// shown as a failure toast, type 100.
			CustomToast.showToast(activity, activity.getString(Util.isConnected() ? com.mirinor.R.string.error_connection
					: com.mirinor.R.string.no_connection), 100);
		}
	}

	public interface IValidateListener {
		void doNextAction();
	}

	/**
	 * "success" for data; for an error answer its text. The listener is the request to send
	 * again should the user put the cause right.
	 */
	public static String getHogeValidData(Context context, String response, IValidateListener listener) {
		String error = errorText(response);
		// Data gives the literal "success", and an error gives its text, which may be "".
		return error == null ? "success" : error;
	}
}
