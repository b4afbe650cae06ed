/*
 * Implemented by a paging list so that a loader can reach its adapter, end loading with showData
 * and update the refresh time shown on its header.
 */
package com.zenbefen.android.factory.interfaces;

import com.zenbefen.android.factory.adapter.DataListAdapter;

/** A list that loads page by page: its adapter, its states and its refresh time. */
public interface DataListView {
	DataListAdapter getAdapter();

	/** Ends the loading state; when finished (not a cached page), an empty list shows its empty view. */
	void showData(boolean finished);

	/** Shows the last refresh time on the pull header. */
	void updateRefreshTime();

	void setRefreshTime(String time);
}
