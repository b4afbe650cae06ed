/*
 * Tests the feed screen under Robolectric against the in-process server that ServerRule holds.
 * Each test seeds users and posts through PaiRoutes and, when it needs to, stores a session
 * through SessionManager. It then calls open(), which builds MainTabActivity, switches to a tab
 * and waits for the expected number of rows. Interactions click views inside rows or dialogs, then
 * poll with ServerRule.await until both the server state and the shown text match. The after-hook
 * clears the stored session so a login cannot carry into the next test.
 */
package com.mirinor.fragment.pai;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mirinor.MainTabActivity;
import com.mirinor.MyApplication;
import com.mirinor.R;
import com.mirinor.ServerRule;
import com.mirinor.activity.LoginActivity;
import com.mirinor.activity.My.PersonHomeActivity;
import com.mirinor.activity.Pai.PaiTagActivity;
import com.mirinor.activity.ReportActivity;
import com.mirinor.event.DoRefreshEvent;
import com.mirinor.fragment.PaiFragment;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import common.data.db.session.SessionManager;
import server.PaiRoutes;
import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaiFeedTest {

    /**
     * JUnit makes a new test-class instance per test, so every test gets its own rule and its own
     * server.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Set only by open(), so feed() and started() need open() to have run first.
     */
    MainTabActivity activity;
    Users.User bob;

    @After
    public void logOut() {
        // The session lives in a singleton, so without this a login from logIn would still be
        // active in a later test such as the logged-out like test.
        SessionManager.getInstance().clear();
    }

    /**
     * Route state lives with the rule's server, so separate calls see the same data, as the topic
     * test shows when it reads back topics through a second pai() call.
     */
    PaiRoutes pai() {
        return PaiRoutes.of(rule.server);
    }

    static void settle() {
        // Advances the main looper clock by 100 ms and runs every task due in that window, so
        // handlers posted by clicks and scrolls run before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    Users.User user(String name) {
        // The phone number ends in the length of the name, so "bob" gets "13800000003".
        Users.User user = rule.server.users.add(name, "secret1", "1380000000" + name.length());
        user.faceurl = "http://127.0.0.1/face/" + name + ".png";
        return user;
    }

    Users.User logIn(String name) {
        Users.User user = user(name);
        UserDataEntity session = new UserDataEntity();
        // The session copies the server user's id and token, which is how the server attributes
        // the app's requests; the like test checks this through post.likes holding alice's id.
        session.setUser_id(user.user_id);
        session.setLogin_token(user.login_token);
        session.setNickname(name);
        session.setFaceurl(user.faceurl);
        SessionManager.getInstance().saveUser(session);
        return user;
    }

    RecyclerView open(int page, int rows) {
        activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        PaiFragment fragment = (PaiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_tab_content);
        // Before switching tabs, waits until the second child of the fragment's root view is GONE.
        ServerRule.await(() -> ((ViewGroup) fragment.getView()).getChildAt(1).getVisibility() == View.GONE);
        ((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildAt(page).performClick();
        settle();
        // Waits for an exact count, so rows must equal the posts available or one page: 12 posts
        // open with 10.
        RecyclerView feed = feed(page);
        ServerRule.await(() -> feed.getAdapter().getItemCount() == rows);
        // Settles again so the rows are laid out before row() asks for their view holders.
        settle();
        return feed;
    }

    RecyclerView feed(int page) {
        return com.mirinor.fragment.PaiFragmentTest.feed(activity, page);
    }

    static View row(RecyclerView feed, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // callers settle first or this throws.
        return feed.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String text(RecyclerView feed, int position, int id) {
        return ((TextView) row(feed, position, id)).getText().toString();
    }

    Intent started() {
        // Each call takes the next intent off the queue, so two calls in a row give the first and
        // then the second activity started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theNewestFeedLoadsPageByPageUnderTheActiveUsers() {
        bob = user("bob");
        Users.User carol = user("carol");
        // Posts 0 to 8 come from bob and 9 to 11 from carol; the newest comes first, so row 0
        // shows post 11.
        for (int i = 0; i < 12; i++) {
            pai().post(i < 9 ? bob : carol, "第" + i + "条", null);
        }
        RecyclerView feed = open(0, 10);
        assertEquals("第11条", text(feed, 0, R.id.tv_content));

        // Scrolling to the last row of the first page loads the next page, which brings the
        // remaining 2 posts and makes 12.
        feed.scrollToPosition(9);
        settle();
        ServerRule.await(() -> feed.getAdapter().getItemCount() == 12);
        assertEquals("第0条", ((com.mirinor.entity.pai.PaiRecommendEntity.DataEntity.ListEntity)
                ((com.mirinor.fragment.pai.adapter.PaiRecommendAdapter) feed.getAdapter()).getData().get(11)).getContent());

        // The active-users strip is the feed's sibling at index 0 of the same parent.
        RecyclerView users = (RecyclerView) ((ViewGroup) feed.getParent()).getChildAt(0);
        assertEquals(View.VISIBLE, users.getVisibility());
        // Bob wrote 9 of the 12 posts and is expected at position 0, with carol at position 1.
        assertEquals("bob", text(users, 0, R.id.tv_topic_name));
        assertEquals(View.VISIBLE, row(users, 0, R.id.imv_rank).getVisibility());
        row(users, 1, R.id.simpleDraweeView).performClick();
        assertEquals(carol.user_id + "", started().getStringExtra("uid"));
    }

    @Test
    public void theFriendFeedShowsThePostsOfTheFollowedUsers() {
        Users.User alice = logIn("alice");
        bob = user("bob");
        // Dave is not followed, so only bob's post may reach the friends tab, tab index 1.
        pai().post(user("dave"), "陌生人", null);
        pai().post(bob, "朋友的", null);
        pai().follow(alice, bob);

        RecyclerView feed = open(1, 1);

        assertEquals("朋友的", text(feed, 0, R.id.tv_content));
    }

    @Test
    public void likeAndUnlikeAPostWhenLoggedIn() {
        Users.User alice = logIn("alice");
        PaiRoutes.Post post = pai().post(user("bob"), "好看", null);
        RecyclerView feed = open(0, 1);

        row(feed, 0, R.id.ll_zan_operation).performClick();
        settle();
        // Waits for both the server's like set and the counter, since the label updates only after
        // the response.
        ServerRule.await(() -> post.likes.contains(alice.user_id) && "1".equals(text(feed, 0, R.id.tv_zan_num)));

        row(feed, 0, R.id.ll_zan_operation).performClick();
        settle();
        ServerRule.await(() -> post.likes.isEmpty() && "0".equals(text(feed, 0, R.id.tv_zan_num)));
    }

    @Test
    public void aLikeAsksForLoginWhenLoggedOutAndShowsAFailedRequest() {
        pai().post(user("bob"), "好看", null);
        RecyclerView feed = open(0, 1);
        row(feed, 0, R.id.ll_zan_operation).performClick();
        // While logged out, the click starts LoginActivity and sends no request.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        logIn("alice");
        // With the server stopped, the like request fails: a toast appears and the counter stays
        // at 0.
        rule.server.stop();
        row(feed, 0, R.id.ll_zan_operation).performClick();
        settle();
        ServerRule.await(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(feed, 0, R.id.tv_zan_num));
    }

    @Test
    public void replyToAPostAndToAReply() {
        logIn("alice");
        PaiRoutes.Post post = pai().post(user("bob"), "好看", null);
        RecyclerView feed = open(0, 1);

        send(feed, R.id.tv_reply, "同意");
        ServerRule.await(() -> ((ViewGroup) row(feed, 0, R.id.ll_replies)).getChildCount() == 1);
        assertEquals("alice: 同意", ((TextView) ((ViewGroup) row(feed, 0, R.id.ll_replies)).getChildAt(0)).getText().toString());

        ((ViewGroup) row(feed, 0, R.id.ll_replies)).getChildAt(0).performClick();
        settle();
        assertEquals("回复 alice", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_reply)).getHint().toString());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_reply)).setText("再说一次");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send).performClick();
        ServerRule.await(() -> post.replies.size() == 2 && ((ViewGroup) row(feed, 0, R.id.ll_replies)).getChildCount() == 2);
        assertEquals("alice", post.replies.get(1).getString("to_nickname"));
    }

    /**
     * Opens the reply dialog from a button in row 0 only, fills et_reply and sends.
     */
    void send(RecyclerView feed, int button, String text) {
        row(feed, 0, button).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_reply)).setText(text);
        dialog.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void shareOffersReportAndOnlyTheAuthorDelete() {
        Users.User alice = logIn("alice");
        PaiRoutes.Post other = pai().post(user("bob"), "别人的", null);
        pai().post(alice, "我的", null);
        RecyclerView feed = open(0, 2);

        // Alice's post is newer, so it sits in row 0 and its share dialog offers delete.
        row(feed, 0, R.id.tv_share).performClick();
        Dialog mine = ShadowDialog.getLatestDialog();
        assertEquals("来自alice的发现", ((TextView) mine.findViewById(R.id.tv_share_title)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_delete).getVisibility());
        mine.dismiss();

        row(feed, 1, R.id.tv_share).performClick();
        Dialog theirs = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, theirs.findViewById(R.id.btn_delete).getVisibility());
        theirs.findViewById(R.id.btn_report).performClick();
        // The report screen is started from the application context, so its intent is read from
        // the application's shadow rather than the activity's.
        Intent report = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(other.id, report.getIntExtra("belong_id", 0));
        // The report carries the post id together with belong_type 2.
        assertEquals(2, report.getIntExtra("belong_type", 0));
        assertTrue(!theirs.isShowing());
    }

    @Test
    public void deleteRemovesOnesOwnPostAndTheServerRefusesAnothers() {
        Users.User alice = logIn("alice");
        pai().post(user("bob"), "别人的", null);
        pai().post(alice, "我的", null);
        RecyclerView feed = open(0, 2);

        // the button is hidden on another's post; a tap on it all the same is refused by the server
        row(feed, 1, R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        ServerRule.await(() -> "只能删除自己的动态".equals(ShadowToast.getTextOfLatestToast()));

        // Row 0 is alice's own post, which the server agrees to delete.
        row(feed, 0, R.id.tv_share).performClick();
        Dialog mine = ShadowDialog.getLatestDialog();
        mine.findViewById(R.id.btn_delete).performClick();
        ServerRule.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && !mine.isShowing());
        // The feed reloads only after a DoRefreshEvent is posted on the bus, which leaves bob's
        // post alone.
        MyApplication.getBus().post(new DoRefreshEvent());
        ServerRule.await(() -> feed.getAdapter().getItemCount() == 1);
        settle();
        assertEquals("别人的", text(feed, 0, R.id.tv_content));
    }

    @Test
    public void userTopicAndLongPressOnARow() {
        bob = user("bob");
        // The topic is created first and attached to the post, and its id is later compared with
        // tag_id.
        pai().post(bob, "长按复制", pai().topic("春天", ""));
        RecyclerView feed = open(0, 1);

        row(feed, 0, R.id.tv_nickname).performClick();
        assertEquals(PersonHomeActivity.class.getName(), started().getComponent().getClassName());
        row(feed, 0, R.id.tv_topic).performClick();
        Intent tag = started();
        assertEquals(PaiTagActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals(pai().topics.get(0).getString("id"), tag.getStringExtra("tag_id"));

        // A long press on the content opens a dialog whose copy action puts the post text on the
        // clipboard.
        row(feed, 0, R.id.tv_content).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("长按复制", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
