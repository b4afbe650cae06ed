/*
 * init sets the screen values, the request helper and the settings service, and the theme step is
 * left empty. A subclass calls initBaseViews only after its layout is set, because findViewById
 * returns null before that.
 */
package com.zenbefen.android.factory.base;

import android.os.Bundle;
import android.view.View;

import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.SharedPreferenceService;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.widget.CustomToast;

/**
 * The base of the zenbefen activities, on the app's own base screen: the loading and failure
 * layouts of the screen's layout (ids request_layout, loading_failure_layout), the request
 * helper and the saved settings.
 */
public class BaseActivity extends com.mirinor.base.BaseActivity {

	protected View mRequestLayout;
	protected View mLoadingFailureLayout;
	protected DataRequestUtil mDataRequestUtil;
	protected SharedPreferenceService mSharedPreferenceService;

	@Override
	protected void init(Bundle savedInstanceState) {
		Variable.initScreen(this);
		mDataRequestUtil = new DataRequestUtil();
		mSharedPreferenceService = new SharedPreferenceService(this);
	}

	/**
	 * Replaces the base screen's theme step with nothing.
	 */
	@Override
	protected void setAppTheme() {
	}

	protected void initBaseViews() {
		mRequestLayout = findViewById(com.mirinor.R.id.request_layout);
		mLoadingFailureLayout = findViewById(com.mirinor.R.id.loading_failure_layout);
	}

	public void showToast(int resId, int type) {
		// Looks the text up by resource id, then shows it with the given toast type.
		CustomToast.showToast(this, getString(resId), type);
	}
}
