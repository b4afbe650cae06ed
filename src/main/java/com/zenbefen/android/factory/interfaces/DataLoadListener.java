/*
 * isRefresh true asks for the first page again; false asks for the next page.
 */
package com.zenbefen.android.factory.interfaces;

/** Loads a list's first page (refresh) or its next page. */
public interface DataLoadListener {
	void onLoadMore(DataListView listView, boolean isRefresh);
}
