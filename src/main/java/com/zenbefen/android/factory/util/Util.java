/*
 * Collects static helpers used across the zenbefen screens. They convert dp to pixels with the
 * system display density and change a view's visibility only when it differs. They judge server
 * answers: empty first, then error replies through ValidateHelper. Through the package manager and
 * ConnectivityManager they read the app version and the network state. Through FinalDb they keep
 * one cached data row per url key.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.mirinor.MyApplication;
import com.zenbefen.android.factory.bean.DBListBean;
import com.zenbefen.android.factory.variable.Variable;

import net.tsz.afinal.FinalDb;

import java.util.List;

/**
 * Small helpers of the zenbefen screens: sizes, visibility, the keyboard, the app's version, the
 * network, and the page cache kept in the local database (rows of url, data and save_time).
 */
public class Util {

	public static int toDip(int dp) {
		// Rounds to the nearest pixel: 40 dp at density 2.75 gives 110.5, stored as 110, and 3 dp
		// at density 1.5 gives 5.
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(int dp) {
		// Same conversion as toDip.
		return toDip(dp);
	}

	public static void setVisibility(View view, int visibility) {
		// A null view is ignored, and a view that already has the visibility is left untouched.
		if (view != null && view.getVisibility() != visibility) {
			view.setVisibility(visibility);
		}
	}

	public static void hideSoftInput(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/** Empty also when the server sent nothing: null, "null", [] or {}. */
	public static boolean isEmpty(String str) {
		if (str == null) {
			return true;
		}
		String s = str.trim();
		// Compares after trimming, so " [] " is empty while "0" and "[ ]" are not.
		return s.length() == 0 || s.equals("null") || s.equals("[]") || s.equals("{}");
	}

	/** Data that the screen can show: not empty and no error reply (the error is toasted). */
	public static boolean isValidData(Context context, String response) {
		// The empty check runs first, so an empty answer is rejected without a toast.
		return !isEmpty(response) && ValidateHelper.isHogeValidData(context, response, true);
	}

	public static boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// A missing connectivity service or no active network both count as not connected.
		return info != null && info.isConnected();
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = packageInfo(context);
		// 0 when the package manager cannot find this package.
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = packageInfo(context);
		// "" when the package is not found or has no version name.
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** 1 in a debug run ({@link Variable#IS_DEBUG}), else 0. */
	public static int getDebug() {
		return Variable.IS_DEBUG ? 1 : 0;
	}

	public static TextView getNewTextView(Context context) {
		TextView textView = new TextView(context);
		textView.setTextSize(15);
		return textView;
	}

	/** The cached row of cls whose url is key, or null. */
	public static Object find(FinalDb fdb, Class<?> cls, String key) {
		// Matches rows on the url column; when several rows match, the first returned is used.
		List<?> list = fdb.findAllByWhere(cls, "url=?", key);
		return list.isEmpty() ? null : list.get(0);
	}

	/** Caches data under key in cls's table (a DBListBean kind), replacing what was there. */
	public static void save(FinalDb fdb, Class<? extends DBListBean> cls, String data, String key) {
		try {
			// Each bean kind needs a public no-argument constructor; a reflection failure is
			// rethrown as IllegalStateException.
			DBListBean bean = cls.newInstance();
			bean.setUrl(key);
			bean.setData(data);
			// Milliseconds since the epoch, stored as decimal text.
			bean.setSave_time(System.currentTimeMillis() + "");
			// Old rows for the key are deleted before the save, so each key keeps a single row.
			fdb.deleteByWhere(cls, "url=?", key);
			fdb.save(bean);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
