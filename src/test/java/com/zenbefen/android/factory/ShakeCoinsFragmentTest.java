/*
 * Tests ShakeCoinsFragment against channels served by ZenbefenRoutes, in a TV group with two
 * channels and a radio group with one. Shakes come from an accelerometer shadow, and the user's
 * credits are kept in routes.credits. channels() seeds the server and keeps handles to two
 * channels so tests can change their cost, prizes and flags before opening the screen. The session
 * and Variable.IS_DEBUG are static, so logOut resets them after each test. The tests cover the
 * opening state, choosing and cancelling channels, logged-out shakes, wins with the exchange link,
 * and a channel that has not started along with hidden-screen shakes.
 */
package com.zenbefen.android.factory;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mirinor.ServerRule;
import com.mirinor.activity.LoginActivity;
import com.zenbefen.android.factory.variable.Variable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import common.data.db.session.SessionManager;
import server.Users;
import server.ZenbefenRoutes;

import static com.zenbefen.android.factory.ZenbefenScreens.awaitLater;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShakeCoinsFragmentTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private ZenbefenRoutes routes;
    private ZenbefenRoutes.Channel news;
    private ZenbefenRoutes.Channel radio;
    private ShadowSensorManager sensors;
    private FragmentActivity activity;

    @Before
    public void channels() {
        routes = ZenbefenRoutes.of(rule.server);
        ZenbefenRoutes.Group tv = routes.addGroup("1", "电视");
        // The news channel costs 10 per shake and the sports channel 0. The radio channel, in
        // group "2", costs 5.
        news = routes.addChannel(tv, "11", "新闻频道", 10, 30);
        routes.addChannel(tv, "12", "体育频道", 0);
        radio = routes.addChannel(routes.addGroup("2", "广播"), "21", "交通广播", 5);
        sensors = ZenbefenScreens.accelerometer();
    }

    @After
    public void logOut() {
        SessionManager.getInstance().clear();
        Variable.IS_DEBUG = false;
    }

    private void open() {
        activity = ZenbefenScreens.host(new ShakeCoinsFragment());
        // The screen counts as open once a current channel name is shown, which means the channel
        // list has loaded.
        awaitLater(() -> !text(R.id.current_channel_text).isEmpty());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Joins the digits of the wheel children left to right, so 120 credits read "120".
     */
    private String wheels() {
        ViewGroup wheels = activity.findViewById(R.id.wheels_layout);
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < wheels.getChildCount(); i++) {
            digits.append(((TextView) wheels.getChildAt(i)).getText());
        }
        return digits.toString();
    }

    private Users.User logIn(int credits) {
        Users.User user = rule.server.users.add("alice", "secret1", "13800000000");
        // Credits are stored on the server under the new user's id before logging in, so the
        // screen reads them on open.
        routes.credits.put(user.user_id, credits);
        ZenbefenScreens.logIn(user);
        return user;
    }

    private static void pick(ListView list, int position) {
        // Clicks an item with a freshly made row view, using the position as its id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private Dialog resultDialog() {
        // Waits for a dialog that is showing, since the latest dialog may be one already closed.
        awaitLater(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void opensOnTheFirstChannelWithItsCostTheCreditWheelsTheSavedWinTextAndTheLocation() {
        logIn(120);
        Location place = new Location(LocationManager.NETWORK_PROVIDER);
        place.setLatitude(31.2);
        place.setLongitude(121.5);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The last known network location gets copied into Variable.LAT and Variable.LNG as
        // strings, which the last asserts check.
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, place);
        // commit() writes the saved win text synchronously, so it is in place before the screen
        // reads it on open.
        RuntimeEnvironment.getApplication().getSharedPreferences("zenbefen", Context.MODE_PRIVATE).edit()
                .putString("SHAKE_WIN_TEXT", "已赢得50积分").commit();
        open();

        assertEquals("新闻频道", text(R.id.current_channel_text));
        awaitLater(() -> text(R.id.myscore_used).equals("每次摇需消耗10积分"));
        assertEquals("已赢得50积分", text(R.id.gold_exchange_img));
        awaitLater(() -> wheels().equals("120"));
        awaitLater(() -> activity.findViewById(R.id.shake_channel_layout).getVisibility() == View.VISIBLE);
        assertEquals("31.2", Variable.LAT);
        assertEquals("121.5", Variable.LNG);
    }

    @Test
    public void aConfirmedChannelShowsItsCostAndCancelGoesBackToIt() {
        routes.addGroup("3", "其他");
        open();
        awaitLater(() -> text(R.id.myscore_used).equals("每次摇需消耗10积分"));
        ListView groups = activity.findViewById(R.id.tv_list);
        ListView channels = activity.findViewById(R.id.bc_list);
        // Choosing the radio group and its only channel, then confirming with bc_name, switches
        // the cost to 5 per shake.
        pick(groups, 1);
        pick(channels, 0);
        activity.findViewById(R.id.bc_name).performClick();
        awaitLater(() -> text(R.id.myscore_used).equals("每次摇需消耗5积分"));
        assertEquals("交通广播", text(R.id.current_channel_text));

        activity.findViewById(R.id.current_channel_layout).performClick();
        pick(groups, 0);
        // Picking a channel updates the current name right away, before it is confirmed.
        pick(channels, 1);
        assertEquals("体育频道", text(R.id.current_channel_text));
        // tv_name discards the choice: the name goes back to the last confirmed channel, the
        // channel list shows that channel's group, and the panel closes.
        activity.findViewById(R.id.tv_name).performClick();
        assertEquals("交通广播", text(R.id.current_channel_text));
        assertEquals(1, channels.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.shake_channel_layout).getVisibility());

        // a group without channels, confirmed, is what cancel goes back to
        pick(groups, 2);
        activity.findViewById(R.id.bc_name).performClick();
        pick(groups, 0);
        pick(channels, 1);
        activity.findViewById(R.id.tv_name).performClick();
        assertEquals("其他", text(R.id.current_channel_text));
        assertEquals(0, channels.getAdapter().getCount());
    }

    @Test
    public void aShakeWhenLoggedOutAsksToLogIn() {
        open();
        ZenbefenScreens.shake(sensors);
        // A logged-out shake shows a toast and then starts LoginActivity, which is why the wait
        // comes before the check.
        assertEquals("请登录后再进行摇一摇操作", ShadowToast.getTextOfLatestToast());
        awaitLater(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWinIsShownAndItsButtonAddsTheScoreToTheWheelsAndOpensTheExchange() {
        Users.User user = logIn(95);
        // A zero cost and a first prize of 10 make the win easy to trace: 95 credits on the server
        // become 105.
        news.cost = 0;
        news.prizes.set(0, 10);
        news.exchangeUrl = "http://shop.example/credits";
        open();
        awaitLater(() -> wheels().equals("95"));
        ZenbefenScreens.shake(sensors);
        Dialog dialog = resultDialog();
        assertEquals("10", ((TextView) dialog.findViewById(R.id.shake_result_score)).getText().toString());
        assertEquals("恭喜你摇中了", ((TextView) dialog.findViewById(R.id.shake_result_brief)).getText().toString());
        assertEquals("去兑换", ((TextView) dialog.findViewById(R.id.shake_result_button)).getText().toString());
        assertEquals(105, (int) routes.credits.get(user.user_id));
        // The label shows 105 at once, while the wheels stay at 95 until the dialog's button is
        // pressed.
        assertEquals("我的积分：105", text(R.id.gold_exchange_img));

        // The button both rolls the wheels to 105 and opens the channel's exchange link.
        dialog.findViewById(R.id.shake_result_button).performClick();
        awaitLater(() -> wheels().equals("105"));
        assertEquals("http://shop.example/credits", shadowOf(activity).getNextStartedActivity().getDataString());

        // the prize link: the win's own link first
        activity.findViewById(R.id.gold_exchange_img).performClick();
        assertEquals("http://shop.example/credits", shadowOf(activity).getNextStartedActivity().getDataString());

        // a draw that says it started with "1" is a win as well
        news.startFlag = "1";
        ZenbefenScreens.shake(sensors);
        dialog = resultDialog();
        assertEquals("10", ((TextView) dialog.findViewById(R.id.shake_result_score)).getText().toString());
        dialog.findViewById(R.id.shake_result_button).performClick();
        awaitLater(() -> wheels().equals("115"));
    }

    @Test
    public void aChannelNotStartedShowsItsTextsAndAHiddenScreenIgnoresShakes() {
        logIn(100);
        news.started = false;
        // With IS_DEBUG set, tapping shake_tip brings up the result dialog, which here shows the
        // not-started texts.
        Variable.IS_DEBUG = true;
        open();
        activity.findViewById(R.id.shake_tip).performClick();
        Dialog dialog = resultDialog();
        assertEquals("新闻频道的活动还没开始", ((TextView) dialog.findViewById(R.id.shake_result_brief)).getText().toString());
        assertEquals("请稍后再来", ((TextView) dialog.findViewById(R.id.shake_result_tip)).getText().toString());
        dialog.findViewById(R.id.shake_result_close).performClick();
        assertFalse(dialog.isShowing());

        Fragment screen = activity.getSupportFragmentManager().getFragments().get(0);
        // While the fragment is hidden, a shake opens no dialog, so the latest one is still the
        // closed dialog.
        activity.getSupportFragmentManager().beginTransaction().hide(screen).commitNow();
        ZenbefenScreens.shake(sensors);
        awaitLater(() -> true);
        assertSame(dialog, ShadowDialog.getLatestDialog());

        activity.getSupportFragmentManager().beginTransaction().show(screen).commitNow();
        // Showing the fragment again makes shakes count, and a new dialog appears.
        ZenbefenScreens.shake(sensors);
        assertNotSame(dialog, resultDialog());
    }
}
