/*
 * Keeps the rows in one untyped list that clearData and appendData change, each followed by
 * notifyDataSetChanged so the list redraws; subclasses supply getView.
 */
package com.zenbefen.android.factory.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;

/** An adapter over a list of items that grows page by page. */
@SuppressWarnings({ "rawtypes", "unchecked" })
public abstract class DataListAdapter extends BaseAdapter {

	protected ArrayList items = new ArrayList();

	public void clearData() {
		items.clear();
		notifyDataSetChanged();
	}

	public void appendData(ArrayList list) {
		items.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids do not stay tied to an item across clearData.
		return position;
	}
}
