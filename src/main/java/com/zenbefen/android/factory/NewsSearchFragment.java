/*
 * Builds the news search page: a search field on top and a child container that shows either the
 * saved-history list or a results list. Submitting a keyword from the keyboard fills the field,
 * stores the keyword in the local fdb table, swaps the results fragment in and starts its search.
 * The history fragment is created once, kept in a field and handed this fragment so it can call
 * back in. Because saveToHistory and deleteFromHistory call refreshHistory on that stored
 * fragment, getContentView must have run before either is used.
 */
package com.zenbefen.android.factory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.base.BaseSimpleFragment;
import com.zenbefen.android.factory.bean.SearchHistoryBean;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.InjectByName;
import com.zenbefen.android.factory.util.Injection;
import com.zenbefen.android.factory.util.Util;

import java.util.List;

/**
 * 新闻搜索页
 */
public class NewsSearchFragment extends BaseSimpleFragment {
	@InjectByName
	private EditText search_edittext;
	@InjectByName
	private TextView search_cancle;
	@InjectByName
	private ImageView search_clear;
	@InjectByName
	private RelativeLayout search_fragment_layout;

	/**
	 * True while the history list occupies the container; the field's click handler reads it so it
	 * does not swap the history list in over itself.
	 */
	private boolean isHistory;
	private RelativeLayout mContentView;

	/**
	 * Set to this in getContentView and passed to the history fragment's constructor so that
	 * fragment holds a reference back to this page.
	 */
	private NewsSearchFragment mSearchFragment = null;
	/**
	 * Built once and reused each time the history view returns, unlike the results fragment.
	 */
	private SearchHistoryFragment mSearchHistoryFragment = null;// 搜索历史列表
	private SearchResultFragment mSearchResultFragment = null;// 搜索结果列表

	@Override
	protected View getContentView(LayoutInflater inflater) {
		mSearchFragment = this;
		mContentView = (RelativeLayout) inflater.inflate(com.zenbefen.android.factory.search.R.layout.search_main_layout, null);
		// Page background comes from the module and template configuration through ConfigureUtils,
		// falling back to white.
		mContentView.setBackgroundColor(ConfigureUtils.getMultiColor(module_data, ConfigureUtils.template_map,
				"attrs/listBackground", "globalBackground", "#ffffff"));
		// The @InjectByName views are assigned nowhere else in this class, so this must run before
		// the listeners and showHistory touch them.
		Injection.init(this, mContentView);
		actionBar.setVisibility(View.GONE);
		search_cancle.setTextColor(ConfigureUtils.getMultiColor(module_data, "attrs/button_backgroundcolor",
				ConfigureUtils.getMultiValue(ConfigureUtils.template_map, "colorScheme/main", "")));
		setListener();
		// The page opens on the history list. This also creates mSearchHistoryFragment, which
		// saveToHistory and deleteFromHistory rely on being non-null.
		showHistory(true);

		return mContentView;
	}

	/**
	 * Swaps the child container between the two lists; both get the page's "sign" in their
	 * arguments. commitAllowingStateLoss lets the swap proceed even after the host has saved its
	 * state, accepting that the change may be lost on restore.
	 */
	private void showHistory(boolean history) {
		isHistory = history;
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		ft.setCustomAnimations(com.zenbefen.android.factory.search.R.anim.fade_in,
				com.zenbefen.android.factory.search.R.anim.fade_out);

		Bundle bundle = new Bundle();
		bundle.putString("sign", sign);
		if (isHistory) {
			if (mSearchHistoryFragment == null) {
				mSearchHistoryFragment = new SearchHistoryFragment(mSearchFragment);
			}
			mSearchHistoryFragment.setArguments(bundle);
			ft.replace(com.zenbefen.android.factory.search.R.id.search_fragment_layout, mSearchHistoryFragment);
		} else {
			// The keyboard is hidden only when leaving for results, so it stays up while the user
			// picks from the history list.
			Util.hideSoftInput(search_edittext);
			// A new results fragment is made on every search, so earlier results are dropped
			// rather than reused.
			mSearchResultFragment = new SearchResultFragment();
			mSearchResultFragment.setArguments(bundle);
			ft.replace(com.zenbefen.android.factory.search.R.id.search_fragment_layout, mSearchResultFragment);
		}

		ft.commitAllowingStateLoss();
	}

	private void setListener() {
		search_clear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				search_edittext.setText("");
			}
		});

		search_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Util.hideSoftInput(search_edittext);
				goBack();
			}
		});

		search_edittext.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear button is shown only while the field has text; an empty field hides it
				// but keeps its space (INVISIBLE, not GONE).
				if (s.length() == 0) {
					Util.setVisibility(search_clear, View.INVISIBLE);
				} else {
					Util.setVisibility(search_clear, View.VISIBLE);
				}
			}
		});

		search_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Either the keyboard's search action or a hardware Enter key triggers a search;
				// returning true marks the event consumed.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					String searchStr = v.getText().toString();
					goSearchList(searchStr);
					handled = true;
				}
				return handled;
			}
		});

		search_edittext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the field while results are shown brings the history list back; while
				// history is already shown the tap does nothing.
				if (!isHistory) {
					showHistory(true);
				}
			}
		});
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Empty or null keywords are ignored. startSearch must follow showHistory(false), because that
	 * call is what creates mSearchResultFragment.
	 */
	public void goSearchList(String keyword) {
		if (!TextUtils.isEmpty(keyword)) {
			search_edittext.setText(keyword);
			// Puts the caret after the last character, e.g. index 4 for "news".
			search_edittext.setSelection(keyword.length());
			saveToHistory(keyword);
			showHistory(false);
			mSearchResultFragment.startSearch(keyword);
		}
	}

	// Doubles single quotes so the keyword stays a literal inside the where clause
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Keeps at most one row per keyword: any rows that match are deleted before the new one is
	 * saved. Searching "abc" twice leaves a single "abc" row carrying the later savetime.
	 */
	private void saveToHistory(String keyword) {
		SearchHistoryBean bean = new SearchHistoryBean();
		bean.setKeyword(keyword);
		// Save time is epoch milliseconds stored as a decimal string.
		bean.setSavetime(System.currentTimeMillis() + "");
		List<SearchHistoryBean> list = fdb.findAllByWhere(SearchHistoryBean.class, "keyword='" + escapeSql(keyword) + "'");
		if (list == null || list.size() == 0) {
			fdb.save(bean);
		} else {
			fdb.deleteByWhere(SearchHistoryBean.class, "keyword='" + escapeSql(keyword) + "'");
			fdb.save(bean);
		}
		mSearchHistoryFragment.refreshHistory();
	}

	public void deleteFromHistory(String keyword) {
		// Removes every row whose keyword matches exactly, then reloads the visible history.
		fdb.deleteByWhere(SearchHistoryBean.class, "keyword='" + escapeSql(keyword) + "'");
		mSearchHistoryFragment.refreshHistory();
	}
}
