/*
 * Inflates one history row per SearchHistoryBean and binds its keyword. Taps go back to
 * NewsSearchFragment: goSearchList for the row and deleteFromHistory for the delete mark.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbefen.android.factory.NewsSearchFragment;
import com.zenbefen.android.factory.bean.SearchHistoryBean;

import java.util.List;

/** The search history: a tap on a row searches its keyword again, its delete mark removes it. */
public class SearchHistoryAdapter extends DataListAdapter {

	private final Context mContext;
	private final NewsSearchFragment mSearchFragment;

	public SearchHistoryAdapter(Context context, NewsSearchFragment searchFragment) {
		mContext = context;
		mSearchFragment = searchFragment;
	}

	/**
	 * Same as clearData: empties the list and notifies the view.
	 */
	public void clearList() {
		clearData();
	}

	/**
	 * Typed overload that appends the beans and refreshes the list, as the base appendData does.
	 */
	@SuppressWarnings("unchecked")
	public void appendData(List<SearchHistoryBean> list) {
		items.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is given.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(com.zenbefen.android.factory.search.R.layout.zen_search_history_item, parent, false);
		}
		final String keyword = ((SearchHistoryBean) items.get(position)).getKeyword();
		((TextView) convertView.findViewById(com.zenbefen.android.factory.search.R.id.zen_history_keyword)).setText(keyword);
		// Listeners are set again on every bind, so a recycled row acts on the keyword it now
		// shows and not on the one it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSearchFragment.goSearchList(keyword);
			}
		});
		convertView.findViewById(com.zenbefen.android.factory.search.R.id.zen_history_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fragment does the removal; this adapter does not drop the row itself.
				mSearchFragment.deleteFromHistory(keyword);
			}
		});
		return convertView;
	}
}
