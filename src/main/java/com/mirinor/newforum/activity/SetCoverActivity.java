/*
 * Lists "no cover" followed by the address of each attachment; a tap returns either an empty list
 * with show type -1 or a one-item list with show type 0. The attachments and callback are static,
 * set by navToActivity before the screen starts.
 */
package com.mirinor.newforum.activity;

import android.content.Context;
import android.content.Intent;

import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Chooses the post's cover among its attachments, or none (show type -1).
 */
public class SetCoverActivity extends PickerActivity {

    public interface CoverCallback {
        void getData(List<CommonAttachEntity> attaches, int showType);
    }

    /**
     * Static: a second navToActivity replaces the first caller's list and callback.
     */
    private static List<CommonAttachEntity> attaches;
    private static CoverCallback callback;

    public static void navToActivity(Context context, List<CommonAttachEntity> attaches, String title, CoverCallback callback) {
        SetCoverActivity.attaches = attaches;
        SetCoverActivity.callback = callback;
        context.startActivity(new Intent(context, SetCoverActivity.class).putExtra("title", title));
    }

    @Override
    protected void init() {
        setTitle(getIntent().getStringExtra("title"));
        List<String> choices = new ArrayList<>();
        // Takes position 0, so attachments shift down one position in the list.
        choices.add("不设置封面");
        for (CommonAttachEntity attach : attaches) {
            choices.add(attach.getUrl());
        }
        showChoices(choices);
    }

    @Override
    protected void onPicked(int position) {
        // Position 0 means no cover; position 2 picks attaches.get(1).
        if (position == 0) {
            // A new empty list rather than null.
            callback.getData(new ArrayList<>(), -1);
        } else {
            callback.getData(new ArrayList<>(Collections.singletonList(attaches.get(position - 1))), 0);
        }
    }
}
