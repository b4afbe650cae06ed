/*
 * Keeps a current index into a SlotMachineAdapter and rebuilds its child views from that index
 * whenever it changes. scroll drives setCurrentItem from a ValueAnimator, so the wheel steps
 * through items frame by frame. An adapter with at least one item must be set before
 * setCurrentItem or scroll is used.
 */
package com.zenbefen.android.factory.wheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.zenbefen.android.factory.SlotMachineAdapter;

/**
 * A wheel of a slot machine: shows its current item and the ones below it (visible items), and
 * turns by code: {@link #scroll} runs a number of items over a time, {@link #stopScrolling} halts.
 */
public class WheelView extends LinearLayout {

	private SlotMachineAdapter adapter;
	private int currentItem;
	private boolean cyclic;
	/**
	 * One item is shown until setVisibleItems changes it.
	 */
	private int visibleItems = 1;
	private ValueAnimator scroller;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
	}

	public void setViewAdapter(SlotMachineAdapter adapter) {
		this.adapter = adapter;
		show();
	}

	public void setCurrentItem(int index) {
		int count = adapter.getItemsCount();
		// With 10 items, a cyclic wheel turns -3 into 7 and 23 into 3, while a non-cyclic one
		// clamps them to 0 and 9. With 0 items the cyclic branch throws ArithmeticException.
		currentItem = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
		show();
	}

	public void setCyclic(boolean cyclic) {
		// Does not redraw; the new mode takes effect on the next setCurrentItem.
		this.cyclic = cyclic;
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		show();
	}

	public void scroll(int items, int time) {
		// Cancels any running turn first, so two animators never set the item at the same time.
		stopScrolling();
		final int from = currentItem;
		scroller = ValueAnimator.ofInt(0, items);
		scroller.setDuration(time);
		scroller.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Each frame moves relative to the index captured at the start. From 8, turning 5
				// over 10 cyclic items ends on 3, while a non-cyclic wheel stops at 9.
				setCurrentItem(from + (Integer) animation.getAnimatedValue());
			}
		});
		scroller.start();
	}

	public void stopScrolling() {
		if (scroller != null) {
			// The wheel stays on the last item the animator reached.
			scroller.cancel();
			scroller = null;
		}
	}

	private void show() {
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < visibleItems; i++) {
			// Items follow on in wrap-around order: current item 9 of 10 with 3 visible shows 9, 0
			// and 1.
			int index = (currentItem + i) % adapter.getItemsCount();
			if (i < getChildCount()) {
				// Existing children are handed back to the adapter to be reused instead of
				// creating new views.
				adapter.getItem(index, getChildAt(i), this);
			} else {
				addView(adapter.getItem(index, null, this));
			}
		}
		// Drops extra rows when visibleItems has shrunk.
		while (getChildCount() > visibleItems) {
			removeViewAt(getChildCount() - 1);
		}
	}
}
