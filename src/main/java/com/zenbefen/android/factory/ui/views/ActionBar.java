/*
 * Lays added menus in a row aligned to the end. Each menu is tagged with its id so that removeMenu
 * can find it, and each one sends its clicks to the owning fragment's onMenuClick.
 */
package com.zenbefen.android.factory.ui.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.zenbefen.android.factory.base.BaseSimpleFragment;
import com.zenbefen.android.factory.util.Util;

/** A screen's title bar: a row of menus, each tapped through to its screen's onMenuClick. */
public class ActionBar extends LinearLayout {

	private final BaseSimpleFragment mFragment;

	public ActionBar(Context context, BaseSimpleFragment fragment) {
		super(context);
		mFragment = fragment;
		setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
		setBackgroundColor(0xFF2E7DD7);
		setMinimumHeight(Util.toDip(45));
	}

	public void addCustomerMenu(final int id, final View menu) {
		// The tag is the boxed int and findViewWithTag matches by equals, so removeMenu finds the
		// menu by the same id; when two menus share an id, it removes the first one found.
		menu.setTag(id);
		menu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mFragment.onMenuClick(id, menu);
			}
		});
		addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void removeMenu(int id) {
		View menu = findViewWithTag(id);
		if (menu != null) {
			removeView(menu);
		}
	}
}
