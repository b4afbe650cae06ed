/*
 * A self-posting Runnable advances the page and reposts itself. Once startLoop has run, paging
 * continues until startLoop is called again with a type or count that does not qualify, or the
 * view is detached. setItemCount and setPagerType only store values: they neither start nor stop
 * the loop, so they must be set before startLoop.
 */
package com.mirinor.wedgit;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A banner pager. Of type 1 it turns to the next page every few seconds, from the last back to the
 * first; of type 0 it stays put.
 */
public class CyclePaiViewPager extends ViewPager {

    private static final long LOOP_DELAY = 4000;
    private int itemCount;
    private int pagerType;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps with modulo: with 3 pages, page 2 goes to 0. itemCount is read on every run,
            // so a count changed after startLoop takes effect at the next turn.
            setCurrentItem((getCurrentItem() + 1) % itemCount);
            postDelayed(this, LOOP_DELAY);
        }
    };

    public CyclePaiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setPagerType(int pagerType) {
        this.pagerType = pagerType;
    }

    public void startLoop() {
        // Removing first keeps repeated startLoop calls from stacking several loops.
        removeCallbacks(next);
        if (pagerType == 1 && itemCount > 1) {
            postDelayed(next, LOOP_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Breaks the reposting chain so a detached pager stops turning pages.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
