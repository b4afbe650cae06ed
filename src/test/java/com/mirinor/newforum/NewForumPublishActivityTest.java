/*
 * Tests the forum publish page under Robolectric against the in-process server that ServerRule
 * holds. Each test seeds forums and posts through ForumRoutes, starts the page from a bare host
 * activity with one of its nav helpers, and turns the started intent into a running activity with
 * next(); loaded() then waits until the forum title shows. Pickers the page opens are built the
 * same way, and picker, type and choose assume a fixed layout of text box, OK button and list at
 * children 0, 1 and 2. Saved drafts are checked by backing out through the save prompt and reading
 * the "drafts" SharedPreferences file, whose entries hold fastjson text of NewDraftEntity. The
 * after-hook resets LoginConfigManager because one test changes the base settings.
 */
package com.mirinor.newforum;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mirinor.R;
import com.mirinor.ServerRule;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mirinor.activity.Forum.ForumPublishSelectActivity;
import com.mirinor.activity.My.SelectContactsActivity;
import com.mirinor.activity.Pai.PaiPublishChoosePoiActivity;
import com.mirinor.activity.Pai.Pai_Publish_ChooseTopicActivity;
import com.mirinor.newforum.activity.ChooseMusicActivity;
import com.mirinor.newforum.activity.ChooseWatchLimitsActivity;
import com.mirinor.newforum.activity.ForumPreviewActivity;
import com.mirinor.newforum.activity.SetCoverActivity;
import com.mirinor.newforum.activity.SummaryActivity;
import com.mirinor.newforum.activity.NewForumPublishActivity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.mirinor.wedgit.LoadingView;
import com.wangjing.dbhelper.model.NewDraftEntity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.base.core.user.config.LoginConfigManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.ForumRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewForumPublishActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @After
    public void dropSettings() {
        // The preview test loads title_hint_type 1 into this singleton; without the reset, later
        // pages would still show the required-title hint.
        LoginConfigManager.getInstance().reset();
    }

    /** The screen that opens the publish page. */
    static Activity host() {
        // The host only gives the nav helpers a context to start the page from; it is never
        // checked itself.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Builds the activity that the app asked to start last. */
    static <T extends Activity> T next(Class<T> type) {
        // Takes the next started intent off the application's queue, so each started screen can be
        // built only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the intent lets the page read its extras during setup(), which runs the
        // whole lifecycle up to resumed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static NewForumPublishActivity loaded() {
        NewForumPublishActivity activity = next(NewForumPublishActivity.class);
        // The forum title becomes visible only after the page has loaded its data.
        ServerRule.await(() -> activity.publishForumTitle.getVisibility() == View.VISIBLE);
        // Running the looper lays out the recycler's children so that getChildAt returns rows.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks a view bound by ButterKnife, which takes further clicks only once the main looper ran. */
    static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        // Assumes the view is a TextView, which includes EditText.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void openedForAPostShowsItsDataAndTheForumSettings() {
        // The forum gets id 5, a name, two numbers and its type names. The test expects the tip
        // "发帖需支付2金币", which carries the first number; passing -1 there leaves the tip hidden.
        ForumRoutes.of(rule.server).addForum(5, "摄影", 2, 0, "风景", "人像");
        // Post 9 points at forum 5 and type 2 and holds one item of type 7 with text content.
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
        // Types are numbered from 1 in row order: target_sid 2 selects child 1 here, and clicking
        // child 0 saves target_sid 1 in the title test.
        assertTrue(types.getChildAt(1).isSelected());
        // Child 0 of the item list is not an item: one item gives a count of 2, and its EditText
        // is child 1.
        assertEquals("正文", ((EditText) activity.recyclerView.getChildAt(1)).getText().toString());
    }

    @Test
    public void aLongPressedItemIsDraggedAboveTheOneBefore() {
        ForumRoutes.of(rule.server).addForum(5, "摄影", 0, 0);
        ForumRoutes.of(rule.server).addPost(9, JSON.parseObject("{target_fid:5,items_data:[{type:7,content:'一',attaches:[]},{type:7,content:'二',attaches:[]}]}"));
        NewForumPublishActivity.navToActivityWithTid(host(), 9);
        NewForumPublishActivity activity = loaded();

        // Child 2 holds the second item, because child 0 is not an item.
        View second = activity.recyclerView.getChildAt(2);
        float x = second.getLeft() + 10;
        float y = second.getTop() + second.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding still for one second makes the press a long press, which starts the drag.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 1; i <= 5; i++) {
            // Moves up in five steps of 0.3 item heights each, 1.5 heights in all; with a height
            // of 100 the y falls by 30 per step to 150 above the start.
            activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000 + i * 100, MotionEvent.ACTION_MOVE, x, y - second.getHeight() * 1.5f * i / 5, 0));
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - second.getHeight() * 1.5f, 0));
        // The extra second lets the drop settle before the draft is saved.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Saving the draft shows the order after the drag, with the second item now first.
        JSONArray items = savedDraft(activity).getJSONArray("items_data");
        assertEquals("二", items.getJSONObject(0).getString("content"));
        assertEquals("一", items.getJSONObject(1).getString("content"));
    }

    @Test
    public void openedForAForumStartsWithOneEmptyTextItem() {
        ForumRoutes.of(rule.server).addForum(5, "摄影", 0, 0);

        // A page opened for a forum starts with one empty item, so the count is 2.
        NewForumPublishActivity.navToActivityWithFid(host(), 5);
        NewForumPublishActivity activity = loaded();

        assertEquals("摄影", activity.publishForumTitle.getText().toString());
        // With a pay value of 0, both the tip and the line beside it stay hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.zhifu_tip_message).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.line).getVisibility());
        assertEquals("显示位置", activity.tv_choose_address.getText().toString());
        assertEquals("请输入标题（选填）", ((EditText) activity.findViewById(R.id.et_title)).getHint().toString());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aForumWithoutPaySettingsOpensWithoutThePayTip() {
        ForumRoutes.of(rule.server).addForum(5, "摄影", -1, 0);

        NewForumPublishActivity.navToActivityWithFid(host(), 5);
        NewForumPublishActivity activity = loaded();

        assertEquals("摄影", activity.publishForumTitle.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.zhifu_tip_message).getVisibility());
    }

    @Test
    public void openedFromADraftShowsItsTextOrTheErrorWhenItsForumIsGone() {
        ForumRoutes.of(rule.server).addForum(5, "摄影", 0, 0);
        NewDraftEntity draft = new NewDraftEntity();
        draft.setDraftId(3L);
        // The draft holds only an id and the publish JSON, which the page loads in place of a
        // post.
        draft.setPublishJson("{target_fid:5,title:'草稿',items_data:[{type:7,content:'写了一半',attaches:[]}]}");

        NewForumPublishActivity.navToActivityFromDraft(host(), draft);
        NewForumPublishActivity activity = loaded();

        assertEquals("草稿", text(activity, R.id.et_title));
        assertEquals("写了一半", ((EditText) activity.recyclerView.getChildAt(1)).getText().toString());

        // Forum 6 is not registered, so reopening this draft has to fail.
        draft.setPublishJson("{target_fid:6}");
        NewForumPublishActivity.navToActivityFromDraft(host(), draft);
        // next() is used rather than loaded() because the title never shows when loading fails.
        NewForumPublishActivity failed = next(NewForumPublishActivity.class);
        LoadingView cover = loadingView(failed);
        // The loading view stays up and shows the failure text instead of the page.
        ServerRule.await(() -> text(cover).startsWith("加载失败(2)"));
        assertEquals(View.VISIBLE, cover.getVisibility());
    }

    @Test
    public void backWithTextAsksToSaveADraftAndADraftEditedAgainIsReplaced() {
        ForumRoutes.of(rule.server).addForum(5, "摄影", 0, 0);
        NewForumPublishActivity.navToActivityWithFid(host(), 5);
        NewForumPublishActivity activity = loaded();
        ((EditText) activity.findViewById(R.id.et_title)).setText("标题");
        ((EditText) activity.recyclerView.getChildAt(1)).setText("正文");

        // Back with a title and text shows the save prompt, and its positive button saves, closes
        // the page and shows a toast.
        activity.onBackPressed();
        Custom2btnDialog dialog = (Custom2btnDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否保存草稿？", text(dialog.getWindow().getDecorView()).substring(0, 7));
        dialog.getPositiveButton().performClick();

        assertTrue(activity.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        NewDraftEntity draft = drafts().get(0);
        // The draft's content is taken from the text of the item.
        assertEquals("正文", draft.getContent());

        NewForumPublishActivity.navToActivityFromDraft(host(), draft);
        NewForumPublishActivity again = loaded();
        ((EditText) again.recyclerView.getChildAt(1)).setText("改过的正文");
        // tv_cancel leads to the same prompt as back.
        click(again.findViewById(R.id.tv_cancel));
        ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();

        // Saving a draft that was opened again replaces it: there is still one draft, with the
        // same id and the new text.
        assertEquals(1, drafts().size());
        assertEquals("改过的正文", drafts().get(0).getContent());
        assertEquals(draft.getDraftId(), drafts().get(0).getDraftId());
    }

    @Test
    public void theDraftOfALoadedPostKeepsItsText() {
        ForumRoutes.of(rule.server).addForum(5, "摄影", 0, 0);
        ForumRoutes.of(rule.server).addPost(9, JSON.parseObject("{target_fid:5,items_data:[{type:7,content:'正文',attaches:[]}]}"));
        NewForumPublishActivity.navToActivityWithTid(host(), 9);
        // Saves straight away, to check that text loaded from a post reaches the draft.
        savedDraft(loaded());
        assertEquals("正文", drafts().get(0).getContent());
    }

    @Test
    public void thePromptComesForAnyItemButNotForAnEmptyPost() {
        ForumRoutes.of(rule.server).addForum(5, "摄影", 0, 0);
        NewForumPublishActivity.navToActivityWithFid(host(), 5);
        NewForumPublishActivity empty = loaded();
        empty.onBackPressed();
        assertTrue(empty.isFinishing());
        // An empty page closes without any dialog, so none has been shown in this test.
        assertEquals(null, ShadowDialog.getLatestDialog());

        // An image attachment with no text still counts as content, so the prompt appears.
        ForumRoutes.of(rule.server).addPost(9, JSON.parseObject("{target_fid:5,items_data:[{type:1,attaches:[{type:1,url:'a.jpg'}]}]}"));
        NewForumPublishActivity.navToActivityWithTid(host(), 9);
        NewForumPublishActivity withImage = loaded();
        withImage.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getNegativeButton().performClick();
        assertTrue(withImage.isFinishing());
        assertTrue(drafts().isEmpty());
    }

    @Test
    public void previewNeedsTheTitleWhereRequiredAndContentThenShowsThePost() {
        // Sets the server's base setting, then fetches it and waits for the callback, so the page
        // reads the required-title rule when it opens.
        rule.server.users.loginSettings.put("title_hint_type", 1);
        boolean[] received = {false};
        LoginConfigManager.getInstance().requestBaseSetting(success -> received[0] = success);
        ServerRule.await(() -> received[0]);
        ForumRoutes.of(rule.server).addForum(5, "摄影", 0, 0);
        NewForumPublishActivity.navToActivityWithFid(host(), 5);
        NewForumPublishActivity activity = loaded();
        assertEquals("请输入标题（必填）", ((EditText) activity.findViewById(R.id.et_title)).getHint().toString());

        // Preview checks the title first and the content after it, each with its own toast.
        click(activity.tv_forum_preview);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_title)).setText("标题");
        click(activity.tv_forum_preview);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.recyclerView.getChildAt(1)).setText("正文");
        click(activity.tv_forum_preview);
        assertEquals("摄影\n标题\n正文", text(next(ForumPreviewActivity.class).findViewById(android.R.id.content)));
    }

    /** The picker screen that the page opened last: its text box, OK button and list. */
    static ViewGroup picker(Class<? extends Activity> type) {
        // The picker's root group is child 0 of its content view.
        return (ViewGroup) ((ViewGroup) next(type).findViewById(android.R.id.content)).getChildAt(0);
    }

    static void type(ViewGroup picker, String text) {
        ((EditText) picker.getChildAt(0)).setText(text);
        // Child 1 is the OK button, which returns the typed text to the page.
        picker.getChildAt(1).performClick();
    }

    static void choose(ViewGroup picker, int position) {
        ListView list = (ListView) picker.getChildAt(2);
        // Builds the row from the adapter and passes the position as both position and id, so the
        // item listener fires without the list being laid out.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static JSONObject savedDraft(NewForumPublishActivity activity) {
        // Saves through the prompt and reads the first draft in the file; the tests that call this
        // hold one draft at that point.
        activity.onBackPressed();
        ((Custom2btnDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        return JSON.parseObject(drafts().get(0).getPublishJson());
    }

    @Test
    public void titleTypeTopicEmojiMentionSummaryAndMusicGoIntoThePost() {
        ForumRoutes.of(rule.server).addForum(5, "摄影", 0, 0, "风景", "人像");
        NewForumPublishActivity.navToActivityWithFid(host(), 5);
        NewForumPublishActivity activity = loaded();

        ((EditText) activity.findViewById(R.id.et_title)).setText("标题");
        ((RecyclerView) activity.findViewById(R.id.rv_biao_qian)).getChildAt(0).performClick();
        // Topic, emoji and mention are each appended to the first item's text in this order, which
        // gives "#旅行#😀@小明 ".
        click(activity.ivHuati);
        type(picker(Pai_Publish_ChooseTopicActivity.class), "旅行");
        click(activity.ivEmoje);
        assertEquals(View.VISIBLE, activity.expression_view.getVisibility());
        // Clicking child 0 of the expression view inserts its first emoji.
        activity.expression_view.getChildAt(0).performClick();
        click(activity.ivAt);
        type(picker(SelectContactsActivity.class), "小明");
        click(activity.ivZaiyao);
        type(picker(SummaryActivity.class), "一句话");
        click(activity.ivYingyue);
        type(picker(ChooseMusicActivity.class), "http://music/1.mp3");

        // After a summary and music are set, their toolbar icons switch to the selected drawables.
        assertEquals(R.mipmap.zai_yao_select, shadowOf(activity.ivZaiyao.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.music_select, shadowOf(activity.ivYingyue.getDrawable()).getCreatedFromResId());
        JSONObject post = savedDraft(activity);
        assertEquals("标题", post.getString("title"));
        assertEquals(1, post.getIntValue("target_sid"));
        assertEquals("#旅行#😀@小明 ", post.getJSONArray("items_data").getJSONObject(0).getString("content"));
        assertEquals("一句话", post.getString("summary"));
        assertEquals("http://music/1.mp3", post.getJSONObject("music").getString("url"));
    }

    @Test
    public void coverWhoCanSeeAndPlaceAreChosen() {
        // Here the forum's two numbers are 2 and 3, and both appear in the tip once the second
        // visibility option is chosen.
        ForumRoutes.of(rule.server).addForum(5, "摄影", 2, 3);
        ForumRoutes.of(rule.server).addPost(9, JSON.parseObject("{target_fid:5,items_data:[{type:1,attaches:[{type:1,url:'a.jpg'}]}]}"));
        NewForumPublishActivity.navToActivityWithTid(host(), 9);
        NewForumPublishActivity activity = loaded();

        click(activity.ivFengmian);
        // Choosing list position 1 on the cover picker swaps the cover icon to the selected
        // drawable.
        choose(picker(SetCoverActivity.class), 1);
        assertEquals(R.mipmap.cover_select, shadowOf(activity.ivFengmian.getDrawable()).getCreatedFromResId());

        click(activity.tv_choose_watch_limit);
        choose(picker(ChooseWatchLimitsActivity.class), 1);
        assertEquals("匿名", activity.tv_choose_watch_limit.getText().toString());
        assertEquals("发帖需支付2金币,匿名3", text(activity, R.id.zhifu_tip_message));

        click(activity.tv_choose_address);
        type(picker(PaiPublishChoosePoiActivity.class), "西湖");
        assertEquals("西湖", activity.tv_choose_address.getText().toString());
        // The delete icon appears only while an address is set, and clicking it puts back the
        // placeholder.
        assertEquals(View.VISIBLE, activity.iv_delete_address.getVisibility());
        click(activity.iv_delete_address);
        assertEquals("显示位置", activity.tv_choose_address.getText().toString());

        JSONObject post = savedDraft(activity);
        assertEquals("a.jpg", post.getJSONArray("attaches").getJSONObject(0).getString("url"));
        // The saved post holds show_type 0, show_range "3" and an empty address after the delete.
        assertEquals(0, post.getIntValue("show_type"));
        assertEquals("3", post.getString("show_range"));
        assertEquals("", post.getString("address"));
    }

    @Test
    public void anotherForumChosenOnThePickerBringsItsSettings() {
        ForumRoutes.of(rule.server).addForum(5, "摄影", 0, 0);
        // Forum 6 has a pay value of 1 and one type, so choosing it changes the tip and the type
        // row.
        ForumRoutes.of(rule.server).addForum(6, "美食", 1, 0, "家常");
        NewForumPublishActivity.navToActivityWithFid(host(), 5);
        NewForumPublishActivity activity = loaded();

        chooseForum(activity, 1, "美食");
        assertEquals("发帖需支付1金币", text(activity, R.id.zhifu_tip_message));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_biao_qian)).getAdapter().getItemCount());
        ((EditText) activity.recyclerView.getChildAt(1)).setText("正文");
        // The forum chosen on the picker, not the one the page opened with, becomes the post's
        // target_fid.
        assertEquals(6, savedDraft(activity).getIntValue("target_fid"));
    }

    /** Picks the forum at this position on the forum picker and waits for its settings. */
    static void chooseForum(NewForumPublishActivity activity, int position, String name) {
        click(activity.publishForumTitle);
        ViewGroup forums = picker(ForumPublishSelectActivity.class);
        // Waits until both registered forums are listed, because the list loads after the picker
        // opens.
        ServerRule.await(() -> ((ListView) forums.getChildAt(2)).getAdapter().getCount() == 2);
        choose(forums, position);
        // The title changes to the chosen name once the new forum's settings have arrived.
        ServerRule.await(() -> name.equals(activity.publishForumTitle.getText().toString()));
    }

    @Test
    public void aForumWithoutTypesChosenHidesTheTypeRow() {
        ForumRoutes.of(rule.server).addForum(5, "摄影", 0, 0, "风景");
        ForumRoutes.of(rule.server).addForum(6, "美食", 0, 0);
        NewForumPublishActivity.navToActivityWithFid(host(), 5);
        NewForumPublishActivity activity = loaded();
        assertTrue(activity.findViewById(R.id.rv_biao_qian).isShown());

        chooseForum(activity, 1, "美食");
        // isShown is false when the view or any of its parents is not visible, so the row is
        // hidden for a forum without types.
        assertFalse(activity.findViewById(R.id.rv_biao_qian).isShown());
    }

    static LoadingView loadingView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Looks only at the direct children of the content view.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof LoadingView) {
                return (LoadingView) content.getChildAt(i);
            }
        }
        // Fails the test when the page has no loading view.
        throw new AssertionError("no loading view");
    }

    /** The drafts in the app's storage (DraftManager's). */
    static List<NewDraftEntity> drafts() {
        List<NewDraftEntity> drafts = new ArrayList<>();
        // Mode 0 is MODE_PRIVATE, and every value other than next_id is read as fastjson text of a
        // NewDraftEntity.
        for (Map.Entry<String, ?> entry : RuntimeEnvironment.getApplication().getSharedPreferences("drafts", 0).getAll().entrySet()) {
            // The next_id entry is not a draft and is skipped.
            if (!entry.getKey().equals("next_id")) {
                drafts.add(JSON.parseObject((String) entry.getValue(), NewDraftEntity.class));
            }
        }
        return drafts;
    }

    /** The texts a view shows, joined. */
    static String text(View view) {
        // A TextView, which includes EditText and Button, gives its own text and its children are
        // not visited.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        // Groups join their children's texts depth-first, in child order and with no separator;
        // any other view adds nothing.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
