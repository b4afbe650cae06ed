/*
 * Draws a centred row of round dots, one per page of a CyclePaiViewPager, and repaints them
 * whenever the pager reports a page change to it as a listener. setViewPagerWithDots takes the dot
 * count from the pager's own item count, so setItemCount must be called on the pager first.
 * setViewPager alone only subscribes and leaves the existing dots as they are.
 */
package com.mirinor.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots under a banner, one per page; the current page's dot is white.
 */
public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private CyclePaiViewPager pager;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Follows the pager's page changes. */
    public void setViewPager(CyclePaiViewPager viewPager) {
        // Unsubscribes from the previous pager so its pages can no longer repaint these dots.
        // Passing the same pager again still leaves it with a single listener.
        if (pager != null) {
            pager.removeOnPageChangeListener(this);
        }
        pager = viewPager;
        pager.addOnPageChangeListener(this);
    }

    /** Draws one dot per page of the pager. */
    public void setViewPagerWithDots(CyclePaiViewPager viewPager) {
        setViewPager(viewPager);
        removeAllViews();
        // Six dp: 9 px at density 1.5, with half of that (4 px after int division) as the margin
        // on each side.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < viewPager.getItemCount(); i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        // Paints the dots at once; without this call they stay blank until the first page change.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        // Gives each dot a fresh oval drawable on every change. A position beyond the dot count
        // leaves every dot grey.
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.GRAY);
            getChildAt(i).setBackground(dot);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
