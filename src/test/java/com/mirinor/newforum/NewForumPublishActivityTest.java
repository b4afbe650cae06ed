package com.mirinor.newforum;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mirinor.R;
import com.mirinor.ServerRule;
import com.mirinor.newforum.activity.NewForumPublishActivity;
import com.mirinor.wedgit.LoadingView;
import com.wangjing.dbhelper.model.NewDraftEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ForumRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewForumPublishActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** The screen that opens the publish page. */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Builds the activity that the app asked to start last. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static NewForumPublishActivity loaded() {
        NewForumPublishActivity activity = next(NewForumPublishActivity.class);
        ServerRule.await(() -> activity.publishForumTitle.getVisibility() == View.VISIBLE);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void openedForAPostShowsItsDataAndTheForumSettings() {
        ForumRoutes.of(rule.server).addForum(5, "摄影", 2, 0, "风景", "人像");
        ForumRoutes.of(rule.server).addPost(9, JSON.parseObject("{target_fid:5,target_sid:2,title:'旧标题',address:'西湖',"
                + "items_data:[{type:7,content:'正文',attaches:[]}]}"));

        NewForumPublishActivity.navToActivityWithTid(host(), 9);
        NewForumPublishActivity activity = loaded();

        assertEquals("摄影", activity.publishForumTitle.getText().toString());
        assertEquals("旧标题", text(activity, R.id.et_title));
        assertEquals("发帖需支付2金币", text(activity, R.id.zhifu_tip_message));
        assertEquals("西湖", activity.tv_choose_address.getText().toString());
        assertEquals("所有人可见", activity.tv_choose_watch_limit.getText().toString());
        assertEquals(R.mipmap.cover_normal, shadowOf(activity.ivFengmian.getDrawable()).getCreatedFromResId());
        RecyclerView types = activity.findViewById(R.id.rv_biao_qian);
        assertEquals(2, types.getAdapter().getItemCount());
        assertTrue(types.getChildAt(1).isSelected());
        assertEquals("正文", ((EditText) activity.recyclerView.getChildAt(1)).getText().toString());
    }

    @Test
    public void openedForAForumStartsWithOneEmptyTextItem() {
        ForumRoutes.of(rule.server).addForum(5, "摄影", 0, 0);

        NewForumPublishActivity.navToActivityWithFid(host(), 5);
        NewForumPublishActivity activity = loaded();

        assertEquals("摄影", activity.publishForumTitle.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.zhifu_tip_message).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.line).getVisibility());
        assertEquals("显示位置", activity.tv_choose_address.getText().toString());
        assertEquals("请输入标题（选填）", ((EditText) activity.findViewById(R.id.et_title)).getHint().toString());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void openedFromADraftShowsItsTextOrTheErrorWhenItsForumIsGone() {
        ForumRoutes.of(rule.server).addForum(5, "摄影", 0, 0);
        NewDraftEntity draft = new NewDraftEntity();
        draft.setDraftId(3L);
        draft.setPublishJson("{target_fid:5,title:'草稿',items_data:[{type:7,content:'写了一半',attaches:[]}]}");

        NewForumPublishActivity.navToActivityFromDraft(host(), draft);
        NewForumPublishActivity activity = loaded();

        assertEquals("草稿", text(activity, R.id.et_title));
        assertEquals("写了一半", ((EditText) activity.recyclerView.getChildAt(1)).getText().toString());

        draft.setPublishJson("{target_fid:6}");
        NewForumPublishActivity.navToActivityFromDraft(host(), draft);
        NewForumPublishActivity failed = next(NewForumPublishActivity.class);
        LoadingView cover = loadingView(failed);
        ServerRule.await(() -> text(cover).startsWith("加载失败(2)"));
        assertEquals(View.VISIBLE, cover.getVisibility());
    }

    static LoadingView loadingView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof LoadingView) {
                return (LoadingView) content.getChildAt(i);
            }
        }
        throw new AssertionError("no loading view");
    }

    /** The texts a view shows, joined. */
    static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
