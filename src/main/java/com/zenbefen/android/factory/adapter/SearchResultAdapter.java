/*
 * Inflates one row per SearchResultBean and fills in the title, brief and publish time. It tints
 * the title with the colour given at construction, and a tap passes the outlink and title to
 * Go2Util.goTo.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.SearchResultBean;
import com.zenbefen.android.factory.util.Go2Util;

/** The search results: title in the module's colour, brief and time; a tap opens the item. */
public class SearchResultAdapter extends DataListAdapter {

	private final Context mContext;
	/**
	 * A packed ARGB colour, applied to every row's title alike.
	 */
	private final int color;

	public SearchResultAdapter(Context context, String sign, int color) {
		mContext = context;
		this.color = color;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(com.zenbefen.android.factory.search.R.layout.zen_search_result_item, parent, false);
		}
		final SearchResultBean bean = (SearchResultBean) items.get(position);
		TextView title = (TextView) convertView.findViewById(com.zenbefen.android.factory.search.R.id.zen_result_title);
		title.setText(bean.getTitle());
		title.setTextColor(color);
		((TextView) convertView.findViewById(com.zenbefen.android.factory.search.R.id.zen_result_brief)).setText(bean.getBrief());
		((TextView) convertView.findViewById(com.zenbefen.android.factory.search.R.id.zen_result_time)).setText(bean.getPublish_time());
		// The listener is replaced on each bind, so a reused row opens its current bean.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Go2Util.goTo(mContext, "", bean.getOutlink(), bean.getTitle(), null);
			}
		});
		return convertView;
	}
}
