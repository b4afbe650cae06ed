/*
 * Inflates one row per SearchHotBean, shows its index and title separated by two spaces, and on a
 * tap sends the title to NewsSearchFragment.goSearchList.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbefen.android.factory.NewsSearchFragment;
import com.zenbefen.android.factory.bean.SearchHotBean;

/** The hot search terms, numbered; a tap searches the term. */
public class SearchHotAdapter extends DataListAdapter {

	private final Context mContext;
	private final NewsSearchFragment mSearchFragment;

	public SearchHotAdapter(Context context, NewsSearchFragment searchFragment) {
		mContext = context;
		mSearchFragment = searchFragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(com.zenbefen.android.factory.search.R.layout.zen_search_hot_item, parent, false);
		}
		// The bean is captured on each bind, so a recycled row searches the title it now shows.
		final SearchHotBean bean = (SearchHotBean) items.get(position);
		((TextView) convertView.findViewById(com.zenbefen.android.factory.search.R.id.zen_hot_title)).setText(bean.getIndex() + "  " + bean.getTitle());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSearchFragment.goSearchList(bean.getTitle());
			}
		});
		return convertView;
	}
}
