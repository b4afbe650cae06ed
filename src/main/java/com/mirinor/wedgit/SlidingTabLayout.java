/*
 * Builds an equal-width TextView tab per adapter page, and updateTabs styles them all from the
 * pager's current page and three style fields. The setters work before or after setViewPager:
 * before, updateTabs does nothing because there is no pager yet and setViewPager applies their
 * values; after, they restyle at once. The pager's adapter must be set before setViewPager.
 */
package com.mirinor.wedgit;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tab strip over a ViewPager: one tab a page, titled from the adapter; a tap turns the pager
 * and the selected tab shows dark, in its own size, bold as set.
 */
public class SlidingTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    /** 0: no tab bold, 1: the selected tab bold, 2: every tab bold. */
    private int textBold;
    /**
     * Sizes are in sp, one for the selected tab and one for the rest.
     */
    private float textSize = 15;
    private float textUnselectSize = 15;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTextBold(int textBold) {
        this.textBold = textBold;
        updateTabs();
    }

    public void setTextsize(float sp) {
        this.textSize = sp;
        updateTabs();
    }

    public void setTextUnselectSize(int sp) {
        this.textUnselectSize = sp;
        updateTabs();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        removeAllViews();
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            // Reads the field at tap time, so the tap turns whichever pager was set last.
            tab.setOnClickListener(v -> this.viewPager.setCurrentItem(page));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(this);
        updateTabs();
    }

    private void updateTabs() {
        // The null check in the loop condition makes updateTabs a no-op before setViewPager.
        for (int i = 0; viewPager != null && i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == viewPager.getCurrentItem();
            tab.setSelected(selected);
            // Fixed ARGB colours: near-black for the selected tab, mid-grey for the others.
            tab.setTextColor(selected ? 0xFF222222 : 0xFF888888);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? textSize : textUnselectSize);
            // && binds before ||, so a tab is bold when textBold is 2, or when it is 1 and the tab
            // is selected. 0 or any other value leaves every tab regular.
            tab.setTypeface(textBold == 2 || textBold == 1 && selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateTabs();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
