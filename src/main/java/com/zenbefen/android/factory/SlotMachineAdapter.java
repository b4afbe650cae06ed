/*
 * Serves the wheel's symbols by index: getItemsCount gives 15, and getItem returns a styled
 * TextView for one symbol, reusing a recycled TextView when given one.
 */
package com.zenbefen.android.factory;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbefen.android.factory.util.Util;

/**
 * The symbols of the slot machine's wheels: 0-9 the digits of a score, 10 and 11 the start
 * symbols, 12-14 the "not started" symbols.
 */
public class SlotMachineAdapter {

	private static final String[] SYMBOLS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "★", "◆", "未", "开", "始" };
	private final Context mContext;

	public SlotMachineAdapter(Context context) {
		mContext = context;
	}

	public int getItemsCount() {
		return SYMBOLS.length;
	}

	public View getItem(int index, View convertView, ViewGroup parent) {
		// Any other kind of recycled view is ignored and a new TextView is made.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
		// index must be 0 to 14, or the array lookup throws.
		view.setText(SYMBOLS[index]);
		// Size 30 is in scaled pixels, the default unit of setTextSize.
		view.setTextSize(30);
		view.setTextColor(Color.BLACK);
		view.setGravity(Gravity.CENTER);
		view.setMinHeight(Util.toDip(40));
		return view;
	}
}
