/*
 * Robolectric tests for LoginActivity's default first screen, the fragment found in R.id.fl_login
 * when "isPwd" is not passed. Its main button offers WeChat sign-in only when the package
 * com.tencent.mm is installed in Robolectric's package manager; otherwise it switches to the
 * password form, LoginFragment. The tests check that fallback, that authorisation waits for the
 * privacy dialog, that a new third-party user is sent to phone binding while one bound in
 * rule.server.users.thirdParty logs in, and that an existing session closes the screen unless the
 * intent asks to stay.
 */
package com.mirinor.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mirinor.MyApplication;
import com.mirinor.R;
import com.mirinor.ServerRule;
import com.mirinor.activity.LoginActivity;
import com.mirinor.activity.login.ThirdLoginBindPhoneActivity;
import com.mirinor.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.wangjing.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import common.data.db.session.SessionManager;
import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginWxFragmentTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Collects the authorisation events from the bus, but only in the test that registers this
     * instance; it stays empty if sign-in did not start.
     */
    private final List<Webview_ThirdWebLoginEvent> auths = new ArrayList<>();
    private LoginActivity activity;

    public void onEvent(Webview_ThirdWebLoginEvent event) {
        auths.add(event);
    }

    /**
     * No activity controller is kept here, so only the bus registration and the session are
     * undone.
     */
    @After
    public void reset() {
        MyApplication.getBus().unregister(this);
        // aLoggedInUserDoesNotSeeTheLoginScreenUnlessAsked saves a session, and
        // wechatSignInOpensPhoneBindingForANewUserAndLogsABoundOneIn logs in; both would leak into
        // later tests.
        SessionManager.getInstance().clear();
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Runs 100 ms of posted main-looper work once. Unlike LoginFragmentTest, this does not
        // wait for any server reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Object shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_login);
    }

    @Test
    public void withoutWechatTheButtonLeadsToAccountLogin() {
        // "username" prefills the password form once the screen switches to it, and "canStPrivacy"
        // false hides its privacy tick box.
        open(new Intent().putExtra("username", "alice").putExtra("canStPrivacy", false));
        assertEquals("账号密码登录", text(R.id.btn_login));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_login_more).getVisibility());
        activity.findViewById(R.id.btn_login).performClick();
        // The switch to LoginFragment and the prefill happen after the click returns, so the test
        // polls until both are done.
        ServerRule.await(() -> shown() instanceof LoginFragment && activity.findViewById(R.id.username) != null
                && text(R.id.username).equals("alice"));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_select_privacy_login).getVisibility());
    }

    private void openWithWechat() {
        // Only the package name is set, which is enough for the screen to offer WeChat sign-in.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        open(new Intent());
        assertEquals("微信登录", text(R.id.btn_login));
    }

    /** "微信登录", then the privacy dialog's accept, which starts the authorisation. */
    private void signInWithWechat() {
        activity.findViewById(R.id.btn_login).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the accept, which starts the authorisation.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withWechatItAsksForPrivacyFirstAndMoreWaysSwitches() {
        MyApplication.getBus().register(this);
        openWithWechat();
        // Without the privacy accept, the tap only raises the dialog, so no authorisation event is
        // recorded.
        activity.findViewById(R.id.btn_login).performClick();
        assertTrue(auths.isEmpty());

        activity.findViewById(R.id.tv_login_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof LoginFragment);
    }

    @Test
    public void wechatSignInOpensPhoneBindingForANewUserAndLogsABoundOneIn() {
        Users.User alice = rule.server.users.add("alice", "secret1", "13800000001");
        openWithWechat();
        signInWithWechat();
        ServerRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThirdLoginBindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("wechat", bind.getStringExtra("third_login_type"));

        // Binds the open id from the first attempt to alice. A fresh activity is then opened, and
        // the same sign-in logs her in instead of asking to bind.
        rule.server.users.thirdParty.put("wechat:" + bind.getStringExtra("third_login_open_id"), alice);
        openWithWechat();
        signInWithWechat();
        ServerRule.await(activity::isFinishing);
        assertEquals(alice.user_id, SessionManager.getInstance().getUid());
    }

    @Test
    public void aLoggedInUserDoesNotSeeTheLoginScreenUnlessAsked() {
        UserDataEntity user = new UserDataEntity();
        user.setUser_id(7);
        // Only a user id is saved. That makes the session count as logged in, so a plain intent
        // finishes the activity right away.
        SessionManager.getInstance().saveUser(user);
        open(new Intent());
        assertTrue(activity.isFinishing());
        // "check_login" false keeps the screen open despite the session, and "isPwd" shows the
        // password form.
        open(new Intent().putExtra("check_login", false).putExtra("isPwd", true));
        assertTrue(shown() instanceof LoginFragment);
    }
}
