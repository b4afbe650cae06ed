/*
 * Robolectric tests of YaoFragment, the shake screen, against a test server that ServerRule starts
 * and ZenbefenRoutes fills with two channel groups. Each test hosts the fragment through open(),
 * drives it with accelerometer events and clicks, and uses awaitLater to let delayed main-looper
 * steps and server replies land before asserting. The session singleton and
 * ConfigureUtils.module_map are static, so logOut() empties both after every test, and tests that
 * shake log a user in before open().
 */
package com.zenbefen.android.factory;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirinor.ServerRule;
import com.mirinor.base.retrofit.HostManager;
import com.zenbefen.android.factory.adapter.ChannelBaseAdapter;
import com.zenbefen.android.factory.util.ConfigureUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import common.data.db.session.SessionManager;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import server.Users;
import server.ZenbefenRoutes;

import static com.zenbefen.android.factory.ZenbefenScreens.awaitLater;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YaoFragmentTest {

    /**
     * JUnit builds a new test instance for each test, and with it a new rule and server, so routes
     * and users added in one test never carry over.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    private ZenbefenRoutes routes;
    /**
     * The channel the screen opens on; the two numbers after its name, 125 and 7, are the scores
     * the first and second shakes on it are asserted to show.
     */
    private ZenbefenRoutes.Channel first;
    private ShadowSensorManager sensors;
    private FragmentActivity activity;
    private YaoFragment screen;

    @Before
    public void channels() {
        routes = ZenbefenRoutes.of(rule.server);
        ZenbefenRoutes.Group tv = routes.addGroup("1", "电视");
        first = routes.addChannel(tv, "11", "一台", 0, 125, 7);
        routes.addChannel(tv, "12", "二台", 0).started = false;
        routes.addChannel(tv, "13", "三台", 0);
        ZenbefenRoutes.Group bbs = routes.addGroup("2", "论坛");
        routes.addChannel(bbs, "21", "论坛甲", 0);
        routes.addChannel(bbs, "22", "论坛乙", 0);
        // The accelerometer is added before any screen exists, so the fragment finds one when it
        // sets up shake detection.
        sensors = ZenbefenScreens.accelerometer();
    }

    @After
    public void logOut() {
        // Both are static and outlive the test; without clearing them, a login or a module tip
        // would leak into the next test.
        SessionManager.getInstance().clear();
        ConfigureUtils.module_map.clear();
    }

    private void open() {
        // The key must match the sign argument set below; the value is the tip the first test
        // expects on screen.
        ConfigureUtils.module_map.put("yao", Map.of("attrs/index_content", "摇一摇赢大奖"));
        screen = new YaoFragment();
        Bundle args = new Bundle();
        args.putString("sign", "yao");
        screen.setArguments(args);
        activity = ZenbefenScreens.host(screen);
        // The channel caption stays empty until the channel list arrives from the server, so
        // returning sooner would let tests see an unloaded screen.
        awaitLater(() -> text(activity.findViewById(R.id.current_channel_text)).length() > 0);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private String wheels() {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[] { R.id.wheel_1, R.id.wheel_2, R.id.wheel_3 }) {
            // Each wheel shows its text in its first child; the three texts are joined, so a score
            // of 7 reads 007.
            shown.append(text(((ViewGroup) activity.findViewById(id)).getChildAt(0)));
        }
        return shown.toString();
    }

    private View row(int position) {
        StickyListHeadersListView list = activity.findViewById(R.id.channel_list);
        // getView with no recycled view builds a fresh row that is not attached to the list, but
        // its click listeners come from the adapter, so performClick on it still picks a channel.
        return ((ChannelBaseAdapter) list.getAdapter()).getView(position, null, list);
    }

    private Dialog resultDialog(String score) {
        // Matching the score as well as visibility tells a new dialog from the previous one, which
        // is still held as the latest; an empty score matches the not-started dialog.
        awaitLater(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().findViewById(R.id.shake_result_score)).equals(score));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void opensWithTheTipTheAnimationsTheWheelsAndTheChannelPanel() {
        routes.addChannel(routes.addGroup("3", "其他"), "31", "其他台", 0);
        open();
        assertEquals("摇一摇赢大奖", text(activity.findViewById(R.id.shake_tip)));
        assertEquals("当前频道：  一台", text(activity.findViewById(R.id.current_channel_text)));
        assertEquals("★◆★", wheels());
        assertTrue(activity.findViewById(R.id.shake_hand).getAnimation() != null);
        assertTrue(((AnimationDrawable) ((ImageView) activity.findViewById(R.id.shake_light)).getDrawable()).isRunning());
        awaitLater(() -> activity.findViewById(R.id.shake_channel_layout).getVisibility() == View.VISIBLE);
        // three groups: the TV channels, two a row
        assertEquals(2, ((StickyListHeadersListView) activity.findViewById(R.id.channel_list)).getAdapter().getCount());
    }

    @Test
    public void channelsAfterAnOddNumberOfTvChannelsArePickedRight() {
        open();
        // Rows pair channels within a group: row 0 holds 一台 and 二台, row 1 holds 三台 with an empty
        // right slot, and the forum group starts afresh on row 2, so 论坛甲 and 论坛乙 are that row's
        // left and right slots.
        assertEquals("", text(row(1).findViewById(R.id.shake_item_name_2)));
        row(2).findViewById(R.id.shake_item_name_1).performClick();
        awaitLater(() -> text(activity.findViewById(R.id.current_channel_text)).equals("当前频道：  论坛甲"));
        row(2).findViewById(R.id.shake_item_name_2).performClick();
        awaitLater(() -> text(activity.findViewById(R.id.current_channel_text)).equals("当前频道：  论坛乙"));
        row(0).findViewById(R.id.shake_item_name_2).performClick();
        awaitLater(() -> text(activity.findViewById(R.id.current_channel_text)).equals("当前频道：  二台"));
    }

    @Test
    public void aShakeSpinsTheWheelsToTheResultAndOkReArmsUntilTheScreenIsHidden() {
        Users.User user = rule.server.users.add("bob", "secret1", "13900000000");
        ZenbefenScreens.logIn(user);
        open();
        ZenbefenScreens.shake(sensors);
        Dialog dialog = resultDialog("125");
        assertEquals("125", wheels());
        // OK closes the result and re-arms the screen; the second shake below is asserted to give
        // the next score, 7.
        dialog.findViewById(R.id.shake_result_button).performClick();

        ZenbefenScreens.shake(sensors);
        resultDialog("7");
        assertEquals("007", wheels());
        dialog.findViewById(R.id.shake_result_button).performClick();

        // Picks 二台, whose started flag was set false in channels(); its shake puts 未开始 on the
        // wheels and a not-started brief with an empty score.
        row(0).findViewById(R.id.shake_item_name_2).performClick();
        awaitLater(() -> text(activity.findViewById(R.id.current_channel_text)).equals("当前频道：  二台"));
        ZenbefenScreens.shake(sensors);
        awaitLater(() -> wheels().equals("未开始"));
        assertEquals("二台的活动还没开始", text(resultDialog("").findViewById(R.id.shake_result_brief)));
        ShadowDialog.getLatestDialog().findViewById(R.id.shake_result_button).performClick();

        activity.getSupportFragmentManager().beginTransaction().hide(screen).commitNow();
        ZenbefenScreens.shake(sensors);
        // A condition that holds at once still lets one 100 ms step of main-looper time pass, so
        // the hidden screen has had its chance to react before the wheels are read.
        awaitLater(() -> true);
        assertEquals("未开始", wheels());
    }

    @Test
    public void aFailedShakeLetsTheNextOneThroughAndAResultStartedAsOneShowsItsScore() {
        ZenbefenScreens.logIn(rule.server.users.add("bob", "secret1", "13900000000"));
        open();
        String host = HostManager.HOST;
        // Port 1 on the loopback address takes no connections, so this shake's request fails and
        // the screen shows its connection-error toast.
        HostManager.HOST = "http://127.0.0.1:1/";
        ZenbefenScreens.shake(sensors);
        awaitLater(() -> activity.getString(R.string.error_connection).equals(ShadowToast.getTextOfLatestToast()));

        HostManager.HOST = host;
        // The next shake is asserted to give the brief 恭喜你摇中了 and the score 125, the first of the
        // channel's scores, so the failed shake used none of them.
        first.startFlag = "1";
        ZenbefenScreens.shake(sensors);
        assertEquals("恭喜你摇中了", text(resultDialog("125").findViewById(R.id.shake_result_brief)));
    }

    @Test
    public void aResultDialogDueWhenTheScreenIsHiddenIsDropped() {
        ZenbefenScreens.logIn(rule.server.users.add("bob", "secret1", "13900000000"));
        open();
        ZenbefenScreens.shake(sensors);
        awaitLater(() -> wheels().equals("125"));
        activity.getSupportFragmentManager().beginTransaction().hide(screen).commitNow();
        // Runs the main-looper steps due in the next 500 ms; the latest dialog must still be null
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theRulesMenuOpensTheGameRules() {
        open();
        ViewGroup actionBar = (ViewGroup) ((ViewGroup) screen.getView()).getChildAt(1);
        assertEquals(1, actionBar.getChildCount());
        assertEquals("游戏规则   ", text(actionBar.getChildAt(0)));
        actionBar.getChildAt(0).performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals("3", about.getStringExtra("ABOUT_TYPE"));
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        awaitLater(() -> text(((ViewGroup) content.getChildAt(0)).getChildAt(0)).equals(routes.rules));
    }
}
