/*
 * Holds the Pai tab's two feed fragments and hands their scroll calls through by page position.
 * Both fragments are made once in the constructor, so getItem returns the same instance for a
 * position each time. Titles give the page count and labels, and positions index both lists.
 */
package com.mirinor.fragment.pai.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mirinor.fragment.pai.PaiRecommendFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The Pai tab's two feeds: page 0 the newest posts, page 1 the friends' posts.
 */
public class PaiRecommendPagerAdapter extends FragmentPagerAdapter {

    private final List<String> titles;
    private final List<PaiRecommendFragment> fragments = new ArrayList<>();

    public PaiRecommendPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
        // List index equals the page position: 0 newest, 1 friend.
        fragments.add(PaiRecommendFragment.newInstance(PaiRecommendFragment.TYPE_NEWEST));
        fragments.add(PaiRecommendFragment.newInstance(PaiRecommendFragment.TYPE_FRIEND));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from titles while fragments holds exactly two, so titles must have at
        // most two entries or getItem throws.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Valid only for positions 0 and 1.
     */
    public boolean canScrollVertical(int position) {
        return fragments.get(position).canScrollVertical();
    }

    public void scrollToTop(int position) {
        fragments.get(position).scrollToTop();
    }

    public void fastScrollToTop(int position) {
        fragments.get(position).fastScrollToTop();
    }
}
