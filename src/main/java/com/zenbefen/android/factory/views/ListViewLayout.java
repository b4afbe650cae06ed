/*
 * Stacks the list and three white full-size state views in one RelativeLayout. Children added
 * later are drawn on top. The order is list, empty layout, request layout and failure layout, so a
 * visible state view hides everything added before it. The list's pull-down and footer callbacks
 * go to the DataLoadListener with a flag that tells a refresh from a next-page load. showData then
 * decides which state view stays visible once the data is in.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.adapter.DataListAdapter;
import com.zenbefen.android.factory.interfaces.DataListView;
import com.zenbefen.android.factory.interfaces.DataLoadListener;

/**
 * A page-by-page list with its states: loading (the request layout), failed (the failure
 * layout, which the screen makes tappable) and empty (an image and a text). Pulling the list
 * refreshes it and its footer loads the next page, both through the {@link DataLoadListener}.
 */
public class ListViewLayout extends RelativeLayout implements DataListView {

	/**
	 * Added first, so the list lies beneath every state view.
	 */
	private final XListView mListView;
	private final LinearLayout mRequestLayout;
	private final TextView mFailureLayout;
	private final LinearLayout mEmptyLayout;
	private final ImageView mEmptyImage;
	private final TextView mEmptyText;
	private DataListAdapter mAdapter;
	private DataLoadListener mLoadListener;
	private String mRefreshTime;

	public ListViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mListView = new XListView(context);
		addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// The load listener must be set with setListLoadCall before the user can pull or
				// tap the footer; true asks for a refresh.
				mLoadListener.onLoadMore(ListViewLayout.this, true);
			}

			@Override
			public void onLoadMore() {
				// false asks for the next page.
				mLoadListener.onLoadMore(ListViewLayout.this, false);
			}
		});

		// box has already added the layout to this view, so nothing more is needed to show it.
		mEmptyLayout = box(context);
		mEmptyImage = new ImageView(context);
		mEmptyText = new TextView(context);
		mEmptyLayout.addView(mEmptyImage);
		mEmptyLayout.addView(mEmptyText);
		mEmptyLayout.setVisibility(GONE);

		// Left visible, so the layout starts in the loading state until showData runs.
		mRequestLayout = box(context);
		mRequestLayout.addView(new ProgressBar(context));
		TextView loading = new TextView(context);
		loading.setText("加载中...");
		mRequestLayout.addView(loading);

		mFailureLayout = new TextView(context);
		mFailureLayout.setText("加载失败，点击重试");
		mFailureLayout.setGravity(Gravity.CENTER);
		mFailureLayout.setBackgroundColor(Color.WHITE);
		// The failure layout is added last and sits on top of everything when it is shown.
		mFailureLayout.setVisibility(GONE);
		addView(mFailureLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	private LinearLayout box(Context context) {
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setGravity(Gravity.CENTER);
		box.setBackgroundColor(Color.WHITE);
		// Every box fills the whole layout and is painted white, so when visible it fully hides
		// the list.
		addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return box;
	}

	public void setListLoadCall(DataLoadListener listener) {
		mLoadListener = listener;
	}

	public void setAdapter(DataListAdapter adapter) {
		mAdapter = adapter;
		mListView.setAdapter(adapter);
	}

	@Override
	public DataListAdapter getAdapter() {
		return mAdapter;
	}

	public XListView getListView() {
		return mListView;
	}

	/**
	 * Screens show or hide the request layout themselves, for example while a new request runs.
	 */
	public View getmRequestLayout() {
		return mRequestLayout;
	}

	/**
	 * Screens show the failure layout and set its click listener to retry.
	 */
	public View getmFailureLayout() {
		return mFailureLayout;
	}

	public void setEmptyText(String text) {
		mEmptyText.setText(text);
	}

	public void setEmptyTextColor(String color) {
		// Takes "#RRGGBB" or a colour name; any other text makes Color.parseColor throw
		// IllegalArgumentException.
		mEmptyText.setTextColor(Color.parseColor(color));
	}

	public void setEmptyHeadImage(int resId) {
		mEmptyImage.setImageResource(resId);
	}

	@Override
	public void showData(boolean finished) {
		// Needs an adapter. With finished true and 0 rows the empty layout appears. With finished
		// false and 0 rows all state views are hidden and only the list shows.
		mRequestLayout.setVisibility(GONE);
		mFailureLayout.setVisibility(GONE);
		mEmptyLayout.setVisibility(finished && mAdapter.getCount() == 0 ? VISIBLE : GONE);
	}

	@Override
	public void updateRefreshTime() {
		if (mRefreshTime != null) {
			// mRefreshTime must hold milliseconds as decimal text, or parseLong throws
			// NumberFormatException; the header gets it as month-day hour:minute.
			mListView.setRefreshTime(DateFormat.format("MM-dd HH:mm", Long.parseLong(mRefreshTime)).toString());
		}
	}

	@Override
	public void setRefreshTime(String time) {
		// Only stores the value; updateRefreshTime puts it on the header.
		mRefreshTime = time;
	}
}
