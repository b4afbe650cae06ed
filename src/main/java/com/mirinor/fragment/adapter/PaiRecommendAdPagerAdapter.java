/*
 * Feeds a ViewPager one full-size image view per top ad. setData copies the list and notifies the
 * pager. getItemPosition then forces every page to be rebuilt, so a new list replaces all old
 * pages.
 */
package com.mirinor.fragment.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mirinor.entity.pai.PaiRecommendEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The Pai tab's banner: one page per top ad, showing its picture.
 */
public class PaiRecommendAdPagerAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * The adapter's own list: setData copies entries into it, so later changes to the caller's
     * list do not show until setData runs again.
     */
    private final List<PaiRecommendEntity.DataEntity.TopAdEntity> ads = new ArrayList<>();

    public PaiRecommendAdPagerAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<PaiRecommendEntity.DataEntity.TopAdEntity> data) {
        ads.clear();
        ads.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView image = new SimpleDraweeView(mContext);
        // Appending an empty string keeps Uri.parse from receiving null; a missing address becomes
        // the text null.
        image.setImageURI(Uri.parse(ads.get(position).getImg() + ""));
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Returns the view itself as the page key, which is why isViewFromObject compares by
        // identity and destroyItem casts it back to a View.
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page after notifyDataSetChanged;
        // otherwise pages already built would keep showing old ads.
        return POSITION_NONE;
    }
}
