/*
 * Shows the user's saved search keywords above a grid of hot keywords fetched from the
 * "textsearch" API. History rows are read from the fdb table in an AsyncTask, newest first, and
 * are cut to three while the footer is in its first state. Tapping the footer once expands the
 * list and turns it into a clear-all button; tapping again deletes every row. The
 * NewsSearchFragment passed in is handed to both adapters. The inflated view is cached and
 * detached from its old parent so the same view survives the parent's repeated replace calls.
 */
package com.zenbefen.android.factory;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.adapter.SearchHistoryAdapter;
import com.zenbefen.android.factory.adapter.SearchHotAdapter;
import com.zenbefen.android.factory.base.BaseSimpleFragment;
import com.zenbefen.android.factory.bean.SearchHistoryBean;
import com.zenbefen.android.factory.bean.SearchHotBean;
import com.zenbefen.android.factory.ui.views.NoScrollGridView;
import com.zenbefen.android.factory.ui.views.NoScrollListview;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.InjectByName;
import com.zenbefen.android.factory.util.Injection;
import com.zenbefen.android.factory.util.SearchParseJson;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.factory.variable.Variable;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史列表
 */
public class SearchHistoryFragment extends BaseSimpleFragment {
	@InjectByName
	private NoScrollListview search_history_list;
	@InjectByName
	private NoScrollGridView search_history_hot;
	@InjectByName
	private TextView search_history_hot_tv;

	private TextView search_history_title;
	private View mFooterView;
	private LinearLayout.LayoutParams history_par, hotslist_par;
	private List<SearchHistoryBean> historyList;
	private SearchHistoryAdapter mSearchHistoryAdapter;
	private ArrayList<SearchHotBean> hotList;
	private SearchHotAdapter mSearchHotAdapter;
	/**
	 * Comes only from the one-argument constructor; the no-argument constructor leaves it null.
	 */
	private NewsSearchFragment mSearchFragment;

	/**
	 * True while the history list is collapsed; only updateFooterView clears it and nothing here
	 * sets it back.
	 */
	private boolean isFirst = true;

	public SearchHistoryFragment() {
		super();
	}

	public SearchHistoryFragment(NewsSearchFragment mSearchFragment) {
		super();
		this.mSearchFragment = mSearchFragment;
	}

	@Override
	protected View getContentView(LayoutInflater inflater) {
		// The layout, injection and footer setup happen once per instance; later calls reuse the
		// same view.
		if (mContentView == null) {
			mContentView = inflater.inflate(com.zenbefen.android.factory.search.R.layout.search_history_layout, null);
			actionBar.setVisibility(View.GONE);
			Injection.init(this, mContentView);
			initView();
		}
		ViewGroup parent = (ViewGroup) mContentView.getParent();
		// A view can have only one parent, so the cached view is removed from the previous
		// container before being returned again.
		if (parent != null) {
			parent.removeView(mContentView);
		}
		// Runs on every call, so each time the view returns the adapters are rebuilt, history is
		// reloaded and hot words are fetched again.
		initData();
		return mContentView;
	}

	private void initView() {
		mFooterView = LayoutInflater.from(mContext).inflate(com.zenbefen.android.factory.search.R.layout.search_history_list_footer, null);
		search_history_title = (TextView) mFooterView.findViewById(com.zenbefen.android.factory.search.R.id.search_history_list_item_title);
		// The footer is 40 dp high, matching the 40 dp per row used when refreshHistory sizes the
		// list.
		mFooterView.setLayoutParams(new AbsListView.LayoutParams(Variable.WIDTH, Util.toDip(40)));
		search_history_list.addFooterView(mFooterView);
		mFooterView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// First tap only switches the footer and reloads, which now shows every row; later
				// taps delete all history (null where clause) before reloading.
				if (isFirst) {
					updateFooterView();
				} else {
					fdb.deleteByWhere(SearchHistoryBean.class, null);
				}
				refreshHistory();
			}
		});
	}

	private void updateFooterView() {
		// Leaves collapsed mode for good and restyles the footer as the clear action, with its
		// icon removed and its text opaque red.
		isFirst = false;
		search_history_title.setText("清空搜索历史");
		search_history_title.setCompoundDrawables(null, null, null, null);
		search_history_title.setTextColor(0xfff44336);
	}

	private void initData() {
		mSearchHistoryAdapter = new SearchHistoryAdapter(mContext, mSearchFragment);
		search_history_list.setAdapter(mSearchHistoryAdapter);
		history_par = (LinearLayout.LayoutParams) search_history_list.getLayoutParams();

		mSearchHotAdapter = new SearchHotAdapter(mContext, mSearchFragment);
		search_history_hot.setAdapter(mSearchHotAdapter);
		hotslist_par = (LinearLayout.LayoutParams) search_history_hot.getLayoutParams();

		refreshHistory();
		getHotDataFromNet();
	}

	private void getHotDataFromNet() {
		String url = ConfigureUtils.getUrl(api_data, "textsearch");
		mDataRequestUtil.request(url, new DataRequestUtil.SuccessResponseListener() {

			@Override
			public void successResponse(String response) {
				// An invalid response hides the hot-words title and leaves the grid as it was.
				if (!ValidateHelper.isHogeValidData(mContext, response, false)) {
					Util.setVisibility(search_history_hot_tv, View.GONE);
					return;
				}

				if (!Util.isEmpty(response)) {
					Util.setVisibility(search_history_hot_tv, View.VISIBLE);
					hotList = SearchParseJson.getHotList(response);
					setHotData();
				} else {
					Util.setVisibility(search_history_hot_tv, View.GONE);
				}
			}
		}, new DataRequestUtil.ErrorResponseListener() {

			@Override
			public void errorResponse(String error) {
				Util.setVisibility(search_history_hot_tv, View.GONE);
			}
		});
	}

	private ArrayList<SearchHotBean> sortHotList = new ArrayList<SearchHotBean>();

	/**
	 * Numbers the hot words 1..n in server order, then interleaves the first half with the second.
	 * With n = 5, row = 3, the halves are 1,2,3 and 4,5, and the result is 1,4,2,5,3, so a grid
	 * two items wide shows 1–3 down the left and 4–5 down the right. Grid height is 36 dp per row.
	 */
	private void setHotData() {
		int row = 0;
		// row is n/2 rounded up, so an odd count gives the first half the extra item.
		if (hotList.size() % 2 == 0) {
			row = hotList.size() / 2;
		} else {
			row = hotList.size() / 2 + 1;
		}
		List<SearchHotBean> firstHalf = new ArrayList<SearchHotBean>();
		List<SearchHotBean> secondHalf = new ArrayList<SearchHotBean>();

		for (int i = 0, j = hotList.size(); i < j; i++) {
			SearchHotBean bean = hotList.get(i);
			bean.setIndex(i + 1);
			if (i < row)
				firstHalf.add(bean);
			else
				secondHalf.add(bean);
		}

		sortHotList.clear();

		for (int i = 0, j = row; i < j; i++) {
			SearchHotBean bean = firstHalf.get(i);
			sortHotList.add(bean);
			// When n is odd the last pass has no partner, so it adds only the first-half item.
			if (i < secondHalf.size()) {
				bean = secondHalf.get(i);
				sortHotList.add(bean);
			}
		}

		mSearchHotAdapter.clearData();
		mSearchHotAdapter.appendData(sortHotList);
		hotslist_par.height = Util.toDip(36) * row;
		search_history_hot.setLayoutParams(hotslist_par);
	}

	/**
	 * Reloads history off the main thread; historyList is written in doInBackground and read in
	 * onPostExecute on the main thread.
	 */
	public void refreshHistory() {
		new AsyncTask<String, String, String>() {

			@Override
			protected String doInBackground(String... params) {
				// Runs off the main thread, newest first.
				historyList = fdb.findAll(SearchHistoryBean.class, "id desc");
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				int size = 0;
				mSearchHistoryAdapter.clearList();
				if (historyList != null && historyList.size() > 0) {
					// While collapsed, more than three rows are cut to the newest three; otherwise
					// the footer becomes the clear button straight away. Five rows show three with
					// the expand footer; two rows show both, and the footer already clears.
					if (historyList.size() > 3 && isFirst) {
						historyList = historyList.subList(0, 3);
					} else {
						updateFooterView();
					}
					mSearchHistoryAdapter.appendData(historyList);
					// One extra slot is counted for the footer, so three rows give a list 4 × 40
					// dp high.
					size = historyList.size() + 1;
					Util.setVisibility(search_history_list, View.VISIBLE);
				} else {
					// With no rows the height works out to 0 and the list is hidden.
					size = historyList != null ? historyList.size() : 0;
					Util.setVisibility(search_history_list, View.GONE);
				}

				history_par.height = Util.toDip(40) * size;
				search_history_list.setLayoutParams(history_par);
			};
		}.execute();
	}
}
