/*
 * Lists the show ranges from the publish config by name; tapping one hands its type string to the
 * static callback. The list order matches the ranges list, so a tapped position picks the same
 * range.
 */
package com.mirinor.newforum.activity;

import android.app.Activity;
import android.content.Intent;

import com.mirinor.newforum.utils.ForumPublishDataManager;
import com.qianfanyun.base.entity.forum.newforum.ShowRangeBean;

import java.util.ArrayList;
import java.util.List;

import common.base.core.callback.data.DataCallback;

/**
 * Chooses who can see the post, among the ranges the forum's settings offer.
 */
public class ChooseWatchLimitsActivity extends PickerActivity {

    private static DataCallback<String> callback;
    /**
     * Kept so a tapped position can be mapped back to its range.
     */
    private List<ShowRangeBean> ranges;

    public static void navToActivity(Activity activity, String showRange, DataCallback<String> callback) {
        ChooseWatchLimitsActivity.callback = callback;
        activity.startActivity(new Intent(activity, ChooseWatchLimitsActivity.class).putExtra("show_range", showRange));
    }

    @Override
    protected void init() {
        // Read from the shared ForumPublishDataManager config.
        ranges = ForumPublishDataManager.getInstance().publishInitConfig.show_range;
        List<String> choices = new ArrayList<>();
        for (ShowRangeBean range : ranges) {
            choices.add(range.name);
        }
        showChoices(choices);
    }

    @Override
    protected void onPicked(int position) {
        // Position indexes the same list the names were built from.
        callback.getData(ranges.get(position).type);
    }
}
