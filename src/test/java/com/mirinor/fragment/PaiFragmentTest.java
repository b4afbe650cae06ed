/*
 * Robolectric tests for PaiFragment, the tab MainTabActivity shows first in R.id.main_tab_content,
 * run against routes that PaiRoutes adds to rule.server. Tests seed ads, topics and posts, open
 * the activity and wait for the loading cover to go away. They then check the header sections, the
 * feeds held by PaiRecommendFragment children, pull-to-refresh, the retry cover after a failed
 * load, and which activity each header block starts. Sessions are written straight into
 * SessionManager instead of going through the login screen. The @After method clears that session
 * and the app-wide base setting so tests stay independent.
 */
package com.mirinor.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mirinor.MainTabActivity;
import com.mirinor.MyApplication;
import com.mirinor.R;
import com.mirinor.ServerRule;
import com.mirinor.activity.LoginActivity;
import com.mirinor.activity.Pai.PaiFriendActivity;
import com.mirinor.activity.Pai.PaiNearActivity;
import com.mirinor.activity.Pai.PaiSubscribeActivity;
import com.mirinor.activity.Pai.PaiTopicActivity;
import com.mirinor.activity.Pai.Pai_WeekorMonthHotWithChooseActivity;
import com.mirinor.activity.WebviewActivity;
import com.mirinor.base.retrofit.HostManager;
import com.mirinor.entity.BaseSettingEntity;
import com.mirinor.fragment.pai.PaiRecommendFragment;
import com.mirinor.util.SharedPreferencesUtil;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import app.common.LoginHelper;

import common.data.db.session.SessionManager;
import server.AppServer;
import server.PaiRoutes;
import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaiFragmentTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Set by open(), or directly by a test that builds the activity itself; the view helpers below
     * read from it.
     */
    MainTabActivity activity;

    @After
    public void logOut() {
        SessionManager.getInstance().clear();
        // theFriendBlockOpensTheCustomMeetPageOrHidesWithoutOne installs its own base setting on
        // the application; this replaces it with a default one.
        MyApplication.getInstance().setBaseSettingEntity(new BaseSettingEntity());
    }

    PaiRoutes pai() {
        return PaiRoutes.of(rule.server);
    }

    /**
     * One 100 ms step of fake time for posted work, with no polling.
     */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    Users.User logIn(String name) {
        // The phone number ends in the name's length, so "alice" gets "13800000005". Two names of
        // equal length would get the same number.
        Users.User user = rule.server.users.add(name, "secret1", "1380000000" + name.length());
        // The same face URL goes to the server user and to the session, so the avatar test can
        // look for it in the image controller.
        user.faceurl = "http://127.0.0.1/face/" + name + ".png";
        UserDataEntity session = new UserDataEntity();
        session.setUser_id(user.user_id);
        session.setLogin_token(user.login_token);
        session.setNickname(name);
        session.setFaceurl(user.faceurl);
        // Saving the session directly makes the app treat the user as logged in without a login
        // request.
        SessionManager.getInstance().saveUser(session);
        return user;
    }

    PaiFragment open() {
        activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        PaiFragment fragment = (PaiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_tab_content);
        // The cover goes GONE only after the first load succeeds, so this waits for the server's
        // replies to be shown.
        ServerRule.await(() -> cover(fragment).getVisibility() == View.GONE);
        settle();
        return fragment;
    }

    /**
     * The cover is found by position, as the second child of the fragment's root view; a layout
     * change there breaks every test.
     */
    static View cover(PaiFragment fragment) {
        return ((ViewGroup) fragment.getView()).getChildAt(1);
    }

    View view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Returns the next started intent and consumes it, or null when the click starts nothing.
     */
    Intent clickOpens(int id) {
        view(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Picks the PaiRecommendFragment whose "type" argument equals page. Its feed is the second
     * child of its root view. Fails the test when no such fragment has been added.
     */
    public static RecyclerView feed(MainTabActivity activity, int page) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PaiRecommendFragment && f.getArguments().getInt("type") == page) {
                return (RecyclerView) ((ViewGroup) f.getView()).getChildAt(1);
            }
        }
        throw new AssertionError("no feed " + page);
    }

    @Test
    public void openingTheTabShowsTheHeaderSectionsFromTheServer() {
        Users.User bob = rule.server.users.add("bob", "secret1", "13800000001");
        pai().ad("http://127.0.0.1/ad1.png");
        pai().ad("http://127.0.0.1/ad2.png");
        pai().topic("春天", "http://127.0.0.1/t.png");
        pai().post(bob, "今天很热", null).likes.add(99);

        PaiFragment fragment = open();

        assertEquals(View.VISIBLE, view(R.id.rl_ad).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.indicator_default).getVisibility());
        assertEquals(2, ((ViewGroup) view(R.id.indicator_default)).getChildCount());
        // Five seconds of fake time let the two-ad carousel move by itself from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, ((android.support.v4.view.ViewPager) view(R.id.cycleViewpager)).getCurrentItem());
        assertEquals(1, ((RecyclerView) view(R.id.rv_topic)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view(R.id.divider_recommend).getVisibility());
        assertEquals(1, ((RecyclerView) view(R.id.rv_hot)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view(R.id.tab_hold).getVisibility());
        // The header container's height must equal the sum of the heights set on every section's
        // layout params, including sections that are hidden.
        int sum = 0;
        for (int id : new int[]{R.id.rl_ad, R.id.ll_block, R.id.divider_block, R.id.ll_recommend_topic, R.id.divider_recommend,
                R.id.ll_recommend_hot, R.id.tabLayout, R.id.tab_hold, R.id.divider_tab}) {
            sum += view(id).getLayoutParams().height;
        }
        assertEquals(sum, view(R.id.ll_header_container).getLayoutParams().height);
        // The tab strip's first child is the first tab, and its title comes from the server's
        // reply.
        assertEquals("最新动态", ((android.widget.TextView) ((ViewGroup) view(R.id.tabLayout)).getChildAt(0)).getText().toString());
    }

    @Test
    public void emptySectionsAreHiddenOneAdHasNoIndicatorAndPullToRefreshReloadsTabAndFeeds() throws Exception {
        Users.User bob = rule.server.users.add("bob", "secret1", "13800000001");
        pai().ad("http://127.0.0.1/ad1.png");

        open();

        assertEquals(View.VISIBLE, view(R.id.rl_ad).getVisibility());
        // With a single ad the indicator is hidden; with no topics or hot posts, their sections,
        // their divider and the tab spacer are hidden too.
        assertEquals(View.GONE, view(R.id.indicator_default).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_recommend_topic).getVisibility());
        assertEquals(View.GONE, view(R.id.divider_recommend).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_recommend_hot).getVisibility());
        assertEquals(View.GONE, view(R.id.tab_hold).getVisibility());
        assertEquals(0, feed(activity, 0).getAdapter().getItemCount());

        pai().topic("春天", "http://127.0.0.1/t.png");
        pai().post(bob, "新的一条", null);
        // The new topic and post exist only on the server until the pull reloads the header and
        // the feeds.
        pull();

        // Waits for both the reloaded feed and the spinner to stop, since both follow the replies.
        ServerRule.await(() -> feed(activity, 0).getAdapter().getItemCount() == 1
                && !((SwipeRefreshLayout) view(R.id.swipeRefreshLayout)).isRefreshing());
        assertEquals(View.VISIBLE, view(R.id.ll_recommend_topic).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.divider_recommend).getVisibility());
    }

    void pull() throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view(R.id.swipeRefreshLayout);
        // setRefreshing only shows the spinner and does not call the listener. So the support
        // library's private mListener is read by reflection and called, as a swipe gesture would.
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void aFailedLoadShowsRetryAndAFailedPullStopsTheSpinner() throws Exception {
        // With the server stopped before the activity is built, every load fails, and the cover
        // becomes a clickable retry view.
        rule.server.stop();
        activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        PaiFragment fragment = (PaiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_tab_content);
        ServerRule.await(() -> cover(fragment).isClickable() && cover(fragment).hasOnClickListeners());
        pull();
        // A failed pull must still stop the spinner, otherwise this wait never ends.
        ServerRule.await(() -> !((SwipeRefreshLayout) view(R.id.swipeRefreshLayout)).isRefreshing());

        AppServer again = new AppServer(0).start();
        try {
            // Points the app's requests at the second server, so the retry tap reaches a server
            // that has an ad.
            HostManager.HOST = again.host();
            PaiRoutes.of(again).ad("http://127.0.0.1/ad1.png");
            cover(fragment).performClick();
            ServerRule.await(() -> cover(fragment).getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, view(R.id.rl_ad).getVisibility());
        } finally {
            // Stops the second server even when an assertion above fails.
            again.stop();
        }
    }

    @Test
    public void doubleTapOnTheTitleScrollsTheFeedToTheTop() {
        Users.User bob = rule.server.users.add("bob", "secret1", "13800000001");
        for (int i = 0; i < 10; i++) {
            pai().post(bob, "第" + i + "条", null);
        }
        open();
        RecyclerView feed = feed(activity, 0);
        ServerRule.await(() -> feed.getAdapter().getItemCount() == 10);
        // Scrolling to the last of the ten posts leaves the feed able to scroll up, which the next
        // assertion shows.
        feed.scrollToPosition(9);
        settle();
        assertTrue(feed.canScrollVertically(-1));

        // Two taps on the title in quick succession scroll the feed back to the top.
        view(R.id.tv_pai).performClick();
        view(R.id.tv_pai).performClick();
        settle();

        assertFalse(feed.canScrollVertically(-1));
    }

    @Test
    public void theAvatarFollowsTheSessionAndOpensTheSidePanel() {
        // Pins the numeric resource id used in the controller strings below to the default avatar
        // resource, so a change of resources fails here first.
        assertEquals("icon_pai_default_avatar", activity().getResources().getResourceEntryName(2130903278));
        Users.User alice = logIn("alice");
        open();
        assertTrue(view(R.id.sdv_icon_pai).toString(), controller().contains(alice.faceurl));

        // The callbacks do nothing. The next assertion runs without idling the looper, so the
        // avatar switches back to the default image as part of this call.
        LoginHelper.logout(new LoginHelper.LogoutCallback() {
            public void onStart() {
            }

            public void onSuccess() {
            }

            public void onFailure(String cause) {
            }
        });
        assertTrue(controller().contains("res://com.mirinor/2130903278"));

        ViewGroup content = activity.findViewById(android.R.id.content);
        // Tapping the avatar adds the side panel as a second, visible child of the activity's
        // content view.
        view(R.id.sdv_icon_pai).performClick();
        assertEquals(2, content.getChildCount());
        assertEquals(View.VISIBLE, content.getChildAt(1).getVisibility());
    }

    /**
     * Returns the application, which the avatar test uses to look up a resource's name.
     */
    android.app.Application activity() {
        return MyApplication.getInstance();
    }

    /**
     * The controller's string form includes the image URI, so tests check which image the avatar
     * loads by substring.
     */
    String controller() {
        return String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) view(R.id.sdv_icon_pai)).getController());
    }

    @Test
    public void theBlocksOpenTheirScreens() {
        open();
        // With no session the avatar shows the default resource, and with no ads on the server the
        // ad section is hidden.
        assertTrue(controller().contains("res:///2130903278"));
        assertEquals(View.GONE, view(R.id.rl_ad).getVisibility());
        // The friend block shows a red point until it is first entered. Entering stores that in
        // SharedPreferencesUtil and hides the point.
        assertEquals(View.VISIBLE, view(R.id.imv_red_point).getVisibility());
        Intent friend = clickOpens(R.id.rl_block_friend);
        assertEquals(PaiFriendActivity.class.getName(), friend.getComponent().getClassName());
        assertTrue(friend.getBooleanExtra("IsFromPaiFragment", false));
        assertEquals(View.GONE, view(R.id.imv_red_point).getVisibility());
        assertTrue(SharedPreferencesUtil.getInstance().getIsEnterFriend());
        assertEquals(PaiTopicActivity.class.getName(), clickOpens(R.id.rl_block_topic).getComponent().getClassName());
        assertEquals(PaiTopicActivity.class.getName(), clickOpens(R.id.rl_recommend_topic_top).getComponent().getClassName());
        // The nearby block needs a session: without one it starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), clickOpens(R.id.rl_block_nearby).getComponent().getClassName());
        assertEquals(PaiSubscribeActivity.class.getName(), clickOpens(R.id.rl_block_talent).getComponent().getClassName());
        assertEquals(Pai_WeekorMonthHotWithChooseActivity.class.getName(), clickOpens(R.id.rl_day_hot_top).getComponent().getClassName());
        // The session is added after the fragment is built, and the next tap opens
        // PaiNearActivity, so the block reads the session at tap time.
        logIn("alice");
        assertEquals(PaiNearActivity.class.getName(), clickOpens(R.id.rl_block_nearby).getComponent().getClassName());
    }

    @Test
    public void theFriendBlockOpensTheCustomMeetPageOrHidesWithoutOne() {
        BaseSettingEntity setting = new BaseSettingEntity();
        // With the custom meet switch set to 1 and a URL given, the friend block opens
        // WebviewActivity with that URL instead of PaiFriendActivity.
        setting.setOpen_custom_meet(1);
        setting.setCustom_meet_url("http://127.0.0.1/meet");
        MyApplication.getInstance().setBaseSettingEntity(setting);
        open();
        Intent web = clickOpens(R.id.rl_block_friend);
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/meet", web.getStringExtra("url"));

        // The same setting object is still installed on the application, so clearing its URL takes
        // effect for the next activity, where the block is hidden.
        setting.setCustom_meet_url("");
        open();
        assertEquals(View.GONE, view(R.id.rl_block_friend).getVisibility());
    }
}
