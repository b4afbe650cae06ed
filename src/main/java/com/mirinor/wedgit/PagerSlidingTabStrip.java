/*
 * Builds one equal-width TextView per adapter page, titled by getPageTitle, and each tap calls
 * setCurrentItem. The strip registers itself on the pager, so onPageSelected recolours the tabs.
 * The adapter must be set before setViewPager, and the tabs follow the page count only as of that
 * call.
 */
package com.mirinor.wedgit;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirinor.R;

/**
 * Tabs over a pager, one per page title: a tap turns to that page, and the current page's tab is
 * in the main colour.
 */
public class PagerSlidingTabStrip extends LinearLayout implements ViewPager.OnPageChangeListener {

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(final ViewPager pager) {
        removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(pager.getAdapter().getPageTitle(i));
            // A final copy of the index, so each tab's listener keeps its own page.
            final int page = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            // Width 0 with weight 1 splits the strip evenly: four tabs on a 1080 px strip get 270
            // px each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Removing first means a second setViewPager with the same pager leaves one listener, not
        // two.
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        // Colours the tabs for the page already showing, before any page change.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        // Each child is cast to TextView, which holds because setViewPager adds only TextViews.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.color_main : R.color.color_pai_text));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
