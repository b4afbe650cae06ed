/*
 * Takes a topic name typed into the picker's text field and hands it, wrapped in a new
 * InfoFlowTopicEntity with only the name set, to the callback stored by navToActivity. The
 * callback is static, so whoever called navToActivity last receives every pick.
 */
package com.mirinor.activity.Pai;

import android.app.Activity;
import android.content.Intent;

import com.mirinor.newforum.activity.PickerActivity;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;

import common.base.core.callback.data.DataCallback;

/**
 * Chooses the topic a post carries, by name.
 */
public class Pai_Publish_ChooseTopicActivity extends PickerActivity {

    private static DataCallback<InfoFlowTopicEntity> callback;

    public static void navToActivity(Activity activity, DataCallback<InfoFlowTopicEntity> callback) {
        Pai_Publish_ChooseTopicActivity.callback = callback;
        activity.startActivity(new Intent(activity, Pai_Publish_ChooseTopicActivity.class));
    }

    @Override
    protected void init() {
        editText.setHint("话题");
    }

    @Override
    protected void onPicked(String text) {
        // An empty entry sends nothing back.
        if (!text.isEmpty()) {
            InfoFlowTopicEntity topic = new InfoFlowTopicEntity();
            topic.setName(text);
            callback.getData(topic);
        }
    }
}
