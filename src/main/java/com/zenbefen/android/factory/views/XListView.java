/*
 * Extends ListView with a text header row and a text footer row. In onTouchEvent the list watches
 * each press: it records where it began and, on release, decides whether the drag was a pull to
 * refresh. Tapping the footer asks for more data. Both requests go to the IXListViewListener.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbefen.android.factory.util.Util;

/**
 * A list that refreshes when pulled down from its top and released, and loads its next page from
 * the "加载更多" footer while more pages are to be had.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private final TextView mHeaderView;
	private final TextView mFooterView;
	private IXListViewListener mListener;
	/**
	 * -1 means no press is being tracked.
	 */
	private float mDownY = -1;

	public XListView(Context context) {
		super(context);
		mHeaderView = row(context, "下拉刷新");
		// Not selectable, so tapping the header does nothing.
		addHeaderView(mHeaderView, null, false);
		mFooterView = row(context, "加载更多");
		// Hidden until setPullLoadEnable(true), so no next-page tap is possible before then.
		mFooterView.setVisibility(View.GONE);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onLoadMore();
				}
			}
		});
		addFooterView(mFooterView, null, false);
	}

	private static TextView row(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		// Both rows are 40 dp high across the full width.
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Util.toDip(40)));
		return view;
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		mFooterView.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setRefreshTime(String time) {
		mHeaderView.setText("下拉刷新  上次更新：" + time);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Raw screen Y, so the list's own scrolling does not change the measured drag.
			mDownY = ev.getRawY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && mDownY >= 0) {
			// Refreshes only when the header row is the first visible one and the finger moved
			// down more than 60 dp. At density 2 that is 120 px, so pressing at 300 and releasing
			// at 450 refreshes.
			if (getFirstVisiblePosition() == 0 && ev.getRawY() - mDownY > Util.toDip(60) && mListener != null) {
				mListener.onRefresh();
			}
			// Reset so that a release without a recorded press is ignored.
			mDownY = -1;
		}
		// The event still reaches ListView, so normal scrolling and clicks keep working.
		return super.onTouchEvent(ev);
	}
}
