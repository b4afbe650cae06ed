/*
 * Checks the user-info step after a third-party login: submitting a username, the privacy prompt,
 * registration that binds the third-party id, login and the avatar step, plus refusals that keep
 * the form usable and the dialog for a phone that is no longer verified. open sends a wechat
 * identity with username, gender and icon, adding a phone only when given one; submit sets the
 * username, clicks next and idles. One test registers the test instance on the application bus to
 * count RegistCloseEvent; reset unregisters it and clears the session.
 */
package com.mirinor.activity.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mirinor.MyApplication;
import com.mirinor.R;
import com.mirinor.ServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.base.core.widget.dialog.SingleButtonDialog;
import app.common.LoginHelper;
import app.module.event.RegistCloseEvent;
import common.data.db.session.SessionManager;
import server.Users;

import static com.mirinor.activity.login.RegistIdentifyPhoneActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThirdLoginFillUserInfoActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private ThirdLoginFillUserInfoActivity activity;
    private final List<Object> events = new ArrayList<>();

    @After
    public void reset() {
        MyApplication.getBus().unregister(this);
        SessionManager.getInstance().clear();
    }

    /**
     * Receives RegistCloseEvent from the application bus only while the test has registered itself
     * there.
     */
    public void onEvent(RegistCloseEvent event) {
        events.add(event);
    }

    private void open(String username, String phone) {
        Intent intent = new Intent().putExtra("comeType", "phone").putExtra("third_login_type", "wechat")
                .putExtra("third_login_open_id", "wx-1").putExtra("third_login_unionId", "u-1")
                .putExtra("third_login_username", username).putExtra("third_login_gender", "男")
                .putExtra("third_login_usericon", "http://127.0.0.1/face.png");
        // Without a phone extra the bind-account link and the service row show; with one the
        // service row is hidden.
        if (phone != null) {
            intent.putExtra("phone", phone);
        }
        activity = Robolectric.buildActivity(ThirdLoginFillUserInfoActivity.class, intent).setup().get();
    }

    private void submit(String username) {
        activity.mUsernameEditText.setText(username);
        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registersTheThirdPartyUserWhoIsBoundLoggedInAndSentToTheAvatarStep() {
        open("", null);
        assertEquals(View.VISIBLE, activity.tvBindAccount.getVisibility());
        assertEquals(View.VISIBLE, activity.llService.getVisibility());
        // next is unclickable while the username is empty and turns clickable once one is set.
        assertFalse(activity.btn_next.isClickable());
        submit("Nick");
        assertTrue(activity.btn_next.isClickable());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Users.User nick = rule.server.users.byName("Nick");
        // The server keys a binding by type and open id joined with a colon, here "wechat:wx-1".
        assertEquals(nick, rule.server.users.thirdParty.get("wechat:wx-1"));
        assertEquals(nick.user_id, SessionManager.getInstance().getUid());
        assertEquals("Nick", LoginHelper.getSavedAccounts().get(0).getUserName());
        Intent avatar = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistUploadAvatarActivity.class.getName(), avatar.getComponent().getClassName());
        assertEquals("http://127.0.0.1/face.png", avatar.getStringExtra("THIRD_AVATER"));
        // The gender extra "男" arrives as 1, and the icon URL is passed on under "THIRD_AVATER"
        // for the avatar step.
        assertEquals(1, avatar.getIntExtra("regist_key_gender", -1));
        assertEquals("third", avatar.getStringExtra("type"));
    }

    @Test
    public void checksAndRefusalsLeaveTheFormUsableAndAnExpiredCodeClosesIt() {
        MyApplication.getBus().register(this);
        rule.server.users.add("alice", "secret1", "13800000001");
        rule.server.users.verifiedPhones.add("13800000007");
        open("Nick", "13800000007");
        assertEquals(View.GONE, activity.llService.getVisibility());
        // A whitespace-only username is refused locally with a toast and leaves next enabled.
        submit("  ");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.btn_next.isEnabled());
        // alice already exists, so the server refuses the name and next is enabled again.
        submit("alice");
        settle(() -> "该用户名已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.btn_next.isEnabled());

        // Clearing verifiedPhones makes 13800000007 unverified, so the server refuses and the
        // dialog shows with next disabled; confirming closes it, finishes the screen and posts one
        // RegistCloseEvent.
        rule.server.users.verifiedPhones.clear();
        submit("Nick");
        settle(() -> ShadowDialog.getLatestDialog() instanceof SingleButtonDialog);
        SingleButtonDialog expired = (SingleButtonDialog) ShadowDialog.getLatestDialog();
        assertTrue(expired.isShowing());
        assertFalse(activity.btn_next.isEnabled());
        expired.getConfirmButton().performClick();
        assertFalse(expired.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals(1, events.size());
    }
}
