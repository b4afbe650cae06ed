/*
 * Sets up the shared helpers in onAttach, reads the module's sign and settings in onCreate,
 * refreshes the login token in onResume and wraps the subclass's content with a title bar in
 * onCreateView. Subclasses build their content in getContentView and set mContentView themselves,
 * since findViewById here searches only that field. Menus added through initActionBar call back
 * into onMenuClick, which handles the back menu and leaves other ids to overrides.
 */
package com.zenbefen.android.factory.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wangjing.dbhelper.model.UserDataEntity;
import com.zenbefen.android.factory.ui.views.ActionBar;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.SharedPreferenceService;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.widget.CustomToast;

import common.data.db.session.SessionManager;
import net.tsz.afinal.FinalDb;

import java.util.Map;

/**
 * The base of the zenbefen screens: a title bar over the screen's content view
 * ({@link #getContentView}), the module's settings by its sign, the little database, the request
 * helper and the saved settings.
 */
public abstract class BaseSimpleFragment extends Fragment {

	/**
	 * Tag id of the back menu; subclasses use other ids for their own menus.
	 */
	protected static final int MENU_BACK = 1;

	protected Context mContext;
	protected Activity mActivity;
	protected String sign;
	protected Map<String, String> module_data;
	protected Map<String, String> api_data;
	protected View mContentView;
	protected ActionBar actionBar;
	protected FinalDb fdb;
	protected DataRequestUtil mDataRequestUtil;
	protected SharedPreferenceService mSharedPreferenceService;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
		mActivity = getActivity();
		Variable.initScreen(context);
		fdb = FinalDb.create(context);
		mDataRequestUtil = new DataRequestUtil();
		mSharedPreferenceService = new SharedPreferenceService(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments, sign stays null; getModuleData still returns a map, which is empty
		// when no module matches.
		sign = getArguments() == null ? null : getArguments().getString("sign");
		module_data = ConfigureUtils.getModuleData(sign);
		// api_data is the shared static map itself, so a change through it shows in every screen.
		api_data = ConfigureUtils.module_api_map;
	}

	/** The token of the user logged in to the app (the session), for the screens' requests. */
	@Override
	public void onResume() {
		super.onResume();
		UserDataEntity user = SessionManager.getInstance().getUserDataEntity();
		// Never left null: a missing user or token gives an empty string.
		Variable.SETTING_USER_TOKEN = user == null || user.getLogin_token() == null ? "" : user.getLogin_token();
	}

	protected abstract View getContentView(LayoutInflater inflater);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The bar is made once per fragment and kept across view recreations; its generated id is
		// what the BELOW rule points at.
		if (actionBar == null) {
			actionBar = new ActionBar(mContext, this);
			actionBar.setId(View.generateViewId());
		}
		View content = getContentView(inflater);
		RelativeLayout root = new RelativeLayout(mContext);
		// A kept bar, or content that a subclass caches, may still sit in the previous root, and
		// addView throws IllegalStateException for a view that already has a parent.
		detach(actionBar);
		detach(content);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		if (isBelowActionBar()) {
			params.addRule(RelativeLayout.BELOW, actionBar.getId());
		}
		// Content is added before the bar, so the bar draws on top where they overlap.
		root.addView(content, params);
		root.addView(actionBar, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		return root;
	}

	private static void detach(View view) {
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	/** Adds the back menu; a screen adds its own menus around it. */
	protected void initActionBar() {
		TextView back = Util.getNewTextView(mContext);
		back.setText("  返回  ");
		back.setTextColor(0xFFFFFFFF);
		actionBar.addCustomerMenu(MENU_BACK, back);
	}

	/** Whether the content starts below the title bar (else the bar lies over it). */
	protected boolean isBelowActionBar() {
		return false;
	}

	/**
	 * Only MENU_BACK is handled here; an override should call super to keep the back menu working.
	 */
	public void onMenuClick(int mid, View v) {
		if (mid == MENU_BACK) {
			goBack();
		}
	}

	public View findViewById(int id) {
		// Returns null until a subclass sets mContentView, even after onCreateView.
		return mContentView == null ? null : mContentView.findViewById(id);
	}

	protected void goBack() {
		// getActivity is null once the fragment is detached, and then the back press is skipped.
		if (getActivity() != null) {
			getActivity().onBackPressed();
		}
	}

	public void clearLoginCallBack() {
		// Clears a shared static, so it drops whatever callback any screen set.
		Variable.LOGIN_CALLBACK = null;
	}

	public void showToast(String text, int type) {
		CustomToast.showToast(mContext, text, type);
	}

	public void showToast(int resId, int type) {
		CustomToast.showToast(mContext, mContext.getString(resId), type);
	}
}
