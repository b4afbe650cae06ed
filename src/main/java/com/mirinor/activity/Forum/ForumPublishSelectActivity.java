/*
 * Fetches the forums a user may post in from ForumApi on an IO scheduler, then on the main thread
 * fills the picker with their names while keeping the entries themselves in forums, in the same
 * order. When PickerActivity reports a pick by position, the entry at that position is posted on
 * the application bus. The picker's rows and the list must therefore stay aligned index for index.
 */
package com.mirinor.activity.Forum;

import com.mirinor.MyApplication;
import com.mirinor.newforum.activity.PickerActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import common.base.core.api.ForumApi;
import common.base.core.net.rx.ResultCallback;
import common.base.core.net.rx.SchedulerIo;
import common.base.core.net.rx.SchedulerMain;
import common.event.forum.select.ForumSelectEvent;
import lib.http.HttpClient;

/**
 * Chooses the forum to post in, among the server's forums; the choice goes out on the bus as a
 * {@link ForumSelectEvent}. Extras: "fid" (the current forum), "has_classify".
 */
public class ForumPublishSelectActivity extends PickerActivity {

    /**
     * Filled in the same order as the names handed to showChoices, so a picked position indexes
     * straight into it.
     */
    private final List<ForumSelectEvent> forums = new ArrayList<>();

    @Override
    protected void init() {
        // The picker shows no rows until the request answers.
        showChoices(new ArrayList<>());
        HttpClient.getInstance().create(ForumApi.class).getPublishForums().subscribeOn(SchedulerIo.io())
                .observeOn(SchedulerMain.main()).subscribe(new ResultCallback<List<ForumSelectEvent>>() {
            @Override
            public void onSuccess(List<ForumSelectEvent> list) {
                forums.addAll(list);
                List<String> names = new ArrayList<>();
                for (ForumSelectEvent forum : list) {
                    names.add(forum.getForumName());
                }
                showChoices(names);
            }

            // A non-success answer, a failure or completion changes nothing, so the picker stays
            // empty unless onSuccess ran.
            @Override
            public void onOtherRet(BaseEntity baseEntity, int code) {
            }

            @Override
            public void onFail(Throwable e, int responseCode) {
            }

            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    protected void onPicked(int position) {
        MyApplication.getBus().post(forums.get(position));
    }
}
