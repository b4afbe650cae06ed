/*
 * A ViewPager with no behaviour of its own beyond the constructor that layouts need to inflate it
 * from XML.
 */
package com.mirinor.wedgit;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the Pai tab's feeds.
 */
public class PaiViewPager extends ViewPager {

    public PaiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
