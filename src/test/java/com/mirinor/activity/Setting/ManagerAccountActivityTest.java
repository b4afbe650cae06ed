/*
 * Covers the account-manager screen, which lists accounts saved in UserLoginDatabase and marks the
 * one held in SessionManager. Tests seed the database and session and open the screen with
 * setup(). They then read rows, swipe to delete, or post account events on the app bus. rows() and
 * delete() idle the main looper so that posted list updates have landed. close destroys the screen
 * unless it is already destroyed, then clears the session.
 */
package com.mirinor.activity.Setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mirinor.MainTabActivity;
import com.mirinor.MyApplication;
import com.mirinor.R;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProgressDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import common.app.event.AccountLoginEvent;
import common.app.event.AccountSwitchEvent;
import common.data.db.UserLoginDatabase;
import common.data.db.session.SessionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManagerAccountActivityTest {

    private ActivityController<ManagerAccountActivity> controller;
    private ManagerAccountActivity activity;

    @After
    public void close() {
        // Skips destroy when the screen is already destroyed, so the controller is never destroyed
        // twice.
        if (!activity.isDestroyed()) {
            controller.destroy();
        }
        SessionManager.getInstance().clear();
    }

    /**
     * Each saved account is a uid, a name and a login time. The expected orders below put the
     * later login time first, e.g. alice at 2000 above bob at 1000.
     */
    private static void saveAccount(int uid, String name, long loginTime) {
        UserLoginEntity entity = new UserLoginEntity();
        entity.setUid(uid);
        entity.setUserName(name);
        entity.setLoginTime(loginTime);
        UserLoginDatabase.getUserLoginDao().insert(entity);
    }

    private static void logIn(int uid, String name) {
        UserDataEntity user = new UserDataEntity();
        user.setUser_id(uid);
        user.setUsername(name);
        SessionManager.getInstance().saveUser(user);
    }

    private void open() {
        controller = Robolectric.buildActivity(ManagerAccountActivity.class).setup();
        activity = controller.get();
    }

    /** The names on the rows, the current one marked with " *". */
    private List<String> rows() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        // Starts at adapter position 1, since position 0 is not read as an account row.
        for (int i = 1; i < activity.adapter.getItemCount(); i++) {
            View row = activity.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            boolean current = row.findViewById(R.id.tv_account_current).getVisibility() == View.VISIBLE;
            rows.add(((TextView) row.findViewById(R.id.tv_account_name)).getText() + (current ? " *" : ""));
        }
        return rows;
    }

    /** Swipes the row open and taps its "删除". */
    private void delete(int row) {
        View item = activity.recyclerView.findViewHolderForAdapterPosition(row).itemView;
        // Opens the swipe menu with an animation; one second of looper time lets it finish.
        activity.recyclerView.smoothOpenRightMenu(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        item.computeScroll(); // the frame's draw, which Robolectric doesn't run, moves the menu in
        ArrayList<View> found = new ArrayList<>();
        // Finds the menu's 删除 text in the row. Its parent is the view that gets clicked, and the
        // looper is then idled so the resulting list update goes through.
        item.findViewsWithText(found, "删除", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Integer> saved() {
        List<Integer> uids = new ArrayList<>();
        for (UserLoginEntity entity : UserLoginDatabase.getUserLoginDao().getAll()) {
            uids.add(entity.getUid());
        }
        return uids;
    }

    @Test
    public void listsTheSavedAccountsAndTheLoggedInOneMarked() {
        saveAccount(1, "alice", 2000);
        saveAccount(2, "bob", 1000);
        logIn(3, "carol");

        open();

        assertEquals(List.of("carol *", "alice", "bob"), rows());
        // Carol was only in the session, yet opening the screen saved her uid too.
        assertTrue(saved().contains(3));
    }

    @Test
    public void deletingAnotherAccountRemovesItFromStorageAndTheList() {
        saveAccount(1, "alice", 2000);
        saveAccount(2, "bob", 1000);
        logIn(2, "bob");
        open();

        // Row 1 is alice, whose later login time puts her above bob.
        delete(1);

        assertEquals(List.of("bob *"), rows());
        assertEquals(List.of(2), saved());
        assertTrue(SessionManager.getInstance().isLogin());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void deletingTheLoggedInAccountLogsOutAndRestartsTheMainTabs() {
        saveAccount(1, "alice", 2000);
        saveAccount(2, "bob", 1000);
        logIn(2, "bob");
        open();
        delete(1);

        // With alice gone, bob, the logged-in account, moves up to row 1, so the second delete
        // removes him.
        delete(1);

        assertEquals("正在退出登录", shadowOf((ProgressDialog) ShadowProgressDialog.getLatestDialog()).getMessage().toString());
        assertFalse(SessionManager.getInstance().isLogin());
        assertEquals(List.of(), saved());
        assertRestartsTheMainTabs(shadowOf(activity).getNextStartedActivity());
    }

    private static void assertRestartsTheMainTabs(Intent intent) {
        assertEquals(MainTabActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("restart", false));
        // Masks out FLAG_ACTIVITY_CLEAR_TOP so other flags on the intent don't affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void leavingRestartsTheMainTabsOnlyAfterTheAccountChanged() {
        saveAccount(1, "alice", 2000);
        saveAccount(2, "bob", 1000);
        logIn(2, "bob");
        open();
        // First pass: going back with no account change closes the screen and starts nothing.
        activity.findViewById(R.id.rl_account_back).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Destroyed here so the second open starts from a fresh screen, leaving close to handle
        // only the second one.
        controller.destroy();

        open();
        logIn(1, "alice");
        // The switch event after the session change makes the open screen reload, marking alice as
        // current.
        MyApplication.getBus().post(new AccountSwitchEvent());
        assertEquals(List.of("alice *", "bob"), rows());
        activity.findViewById(R.id.rl_account_back).performClick();

        assertTrue(activity.isFinishing());
        // Because the account changed while the screen was open, going back now restarts the main
        // tabs.
        assertRestartsTheMainTabs(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginAndUserInfoEventsUpdateTheList() {
        saveAccount(1, "alice", 2000);
        logIn(1, "alice");
        open();

        // Dave's login time of 3000 is the latest, so after the login event he is listed first and
        // marked current.
        saveAccount(4, "dave", 3000);
        logIn(4, "dave");
        MyApplication.getBus().post(new AccountLoginEvent());
        assertEquals(List.of("dave *", "alice"), rows());

        // Inserting uid 1 again with a new name leaves a single row for that uid, which the info
        // event shows as alice2.
        saveAccount(1, "alice2", 2000);
        MyApplication.getBus().post(new UpdateUserInfoEvent());
        assertEquals(List.of("dave *", "alice2"), rows());
    }
}
