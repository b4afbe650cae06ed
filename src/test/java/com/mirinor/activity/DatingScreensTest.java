/*
 * Checks the dating charm ranking, gift list and popularity screens against the test server from
 * ServerRule. Each test creates users and gifts there, optionally logs one in through
 * SessionManager, and opens a screen with a uid extra. It then reads each pager page's ListView
 * rows as strings. logOut clears the session after every test, so no test starts logged in.
 */
package com.mirinor.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ListView;

import com.mirinor.R;
import com.mirinor.ServerRule;

import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import common.data.db.session.SessionManager;
import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DatingScreensTest {

    /**
     * One day in milliseconds, 86,400,000, used to back-date gifts.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Rule
    public ServerRule rule = new ServerRule();

    @After
    public void logOut() {
        SessionManager.getInstance().clear();
    }

    /**
     * Copies a server user's id, name and login token into the local session, so the app acts as
     * that user.
     */
    private static void logIn(Users.User user) {
        UserDataEntity session = new UserDataEntity();
        session.setUser_id(user.user_id);
        session.setUsername(user.username);
        session.setLogin_token(user.login_token);
        SessionManager.getInstance().saveUser(session);
    }

    /**
     * Builds an explicit intent with the uid extra and runs the screen through create, start and
     * resume before returning it.
     */
    private <T extends Activity> T open(Class<T> screen, String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("uid", uid);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The rows the pager's page shows, once loaded. */
    private static List<String> rows(Activity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Asks the adapter for the page's fragment and takes its root view as the ListView. It
        // then waits until the list has an adapter, which marks the page as loaded; each row is
        // the item's toString().
        ListView list = (ListView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        ServerRule.await(() -> list.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return rows;
    }

    @Test
    public void charmRankingShowsTheGiversToTheUserThisWeekAndInTotal() {
        Users users = rule.server.users;
        Users.User alice = users.add("alice", "pw1234", "13800000001");
        Users.User bob = users.add("bob", "pw1234", "13800000002");
        Users.User carol = users.add("carol", "pw1234", "13800000003");
        // now is taken once, so every gift dated now falls within this week and only bob's
        // ten-day-old 跑车 falls outside it.
        long now = System.currentTimeMillis();
        users.give(bob, alice, "玫瑰", 10, now);
        users.give(carol, alice, "钻戒", 30, now);
        users.give(bob, alice, "跑车", 50, now - 10 * DAY);
        users.give(carol, bob, "玫瑰", 5, now);

        DatingCharmListActivity activity = open(DatingCharmListActivity.class, String.valueOf(alice.user_id));

        // This week: carol 30, bob 10, since the 50 is ten days old. In total: bob 10 + 50 = 60,
        // carol 30. Carol's 5 to bob doesn't count, because alice is the recipient shown.
        assertEquals(List.of("1. carol  30", "2. bob  10"), rows(activity, 0));
        assertEquals(List.of("1. bob  60", "2. carol  30"), rows(activity, 1));
        ViewGroup tabs = activity.findViewById(R.id.tab_layout);
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void giftListShowsTheGiftsTheUserReceivedAndSent() {
        Users users = rule.server.users;
        Users.User alice = users.add("alice", "pw1234", "13800000001");
        Users.User bob = users.add("bob", "pw1234", "13800000002");
        long now = System.currentTimeMillis();
        users.give(bob, alice, "玫瑰", 10, now - DAY);
        users.give(bob, alice, "钻戒", 30, now);
        users.give(alice, bob, "跑车", 50, now);
        // The screen is opened with a null uid, so only the session says whose gifts to show.
        logIn(alice);

        DatingGiftActivity activity = open(DatingGiftActivity.class, null);

        // Received gifts come newest first: the 钻戒 given now before the 玫瑰 given a day ago.
        // Alice's own gift to bob appears only on the sent page.
        assertEquals(List.of("bob  钻戒  30", "bob  玫瑰  10"), rows(activity, 0));
        assertEquals(List.of("bob  跑车  50"), rows(activity, 1));
        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void giftListLoggedOutShowsTheServersRefusal() {
        open(DatingGiftActivity.class, null);

        // The refusal arrives asynchronously as a toast, so the test waits for one before reading
        // its text.
        ServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void popularityShowsTheRankingAndTheUsersOwnRankAndLoginCloses() {
        Users users = rule.server.users;
        Users.User alice = users.add("alice", "pw1234", "13800000001");
        Users.User bob = users.add("bob", "pw1234", "13800000002");
        Users.User carol = users.add("carol", "pw1234", "13800000003");
        long now = System.currentTimeMillis();
        // Popularity counts gifts, not their value. Carol's two gifts of 1 rank her above bob's
        // single gift of 50, giving "carol 2" and "bob 1".
        users.give(carol, alice, "玫瑰", 1, now);
        users.give(carol, alice, "玫瑰", 1, now);
        users.give(bob, alice, "跑车", 50, now);
        logIn(bob);

        DatingGiftPopularityActivity activity = open(DatingGiftPopularityActivity.class, String.valueOf(alice.user_id));

        assertEquals("人气榜", text(activity, R.id.title_text));
        ViewGroup tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(Typeface.DEFAULT_BOLD, ((TextView) tabs.getChildAt(0)).getTypeface());
        assertEquals(Typeface.DEFAULT, ((TextView) tabs.getChildAt(1)).getTypeface());
        assertEquals(16f, ((TextView) tabs.getChildAt(1)).getTextSize(), 0.01);
        assertEquals(List.of("1. carol  2", "2. bob  1"), rows(activity, 0));
        // The result is unused; reading page 1 only waits until it has loaded before the rank bar
        // is checked.
        rows(activity, 1);
        // Bob, the logged-in user, is second on the ranking, so his rank reads 2.
        assertEquals("2", text(activity, R.id.rank_text));
        assertEquals("bob", text(activity, R.id.username_text));
        assertNotNull(((ImageView) activity.findViewById(R.id.ivavatar_bottom_datingpopu)).getDrawable());
        activity.findViewById(R.id.login_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void popularityLoggedOutShowsRankZeroAndLoginOpensTheLoginScreen() {
        DatingGiftPopularityActivity activity = open(DatingGiftPopularityActivity.class, null);
        rows(activity, 0);
        rows(activity, 1);

        // With nobody logged in, the rank reads 0 and the name is empty, while an avatar image is
        // still set.
        assertEquals("0", text(activity, R.id.rank_text));
        assertEquals("", text(activity, R.id.username_text));
        assertNotNull(((ImageView) activity.findViewById(R.id.ivavatar_bottom_datingpopu)).getDrawable());
        activity.findViewById(R.id.login_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
