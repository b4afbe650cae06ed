/*
 * Exercises the SMS login screen against the test server's user store, whose loginSettings,
 * captchas and smsCodes maps the tests both seed and inspect. open sets whether a picture captcha
 * is required, builds the screen, and waits until the captcha row matches and the loading cover is
 * gone. settle keeps advancing the main looper while waiting, so delayed work and countdowns can
 * run. reset puts the session, the login config and the skin's login style back after each test,
 * since singletons hold them.
 */
package com.mirinor.activity.login;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirinor.MainTabActivity;
import com.mirinor.R;
import com.mirinor.ServerRule;
import com.mirinor.activity.LoginActivity;
import com.mirinor.base.retrofit.HostManager;
import com.qianfanyun.skinlibrary.ConfigProvider;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.base.core.user.config.LoginConfigManager;
import common.data.db.session.SessionManager;
import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginSmsActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private LoginSmsActivity activity;

    @After
    public void reset() {
        SessionManager.getInstance().clear();
        LoginConfigManager.getInstance().reset();
        // Style "2" is what the other tests run under; only the plain-style test switches to "1".
        ConfigProvider.getInstance(null).getConfig().getBase_setting().getLogin().setStyle("2");
    }

    private static void settle(BooleanSupplier condition) {
        ServerRule.await(() -> {
            // Each poll advances the main looper by 100 ms, so posted and delayed work runs before
            // the condition is checked again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private void open(boolean captcha) {
        // Set before the screen is built, since the screen reads this setting from the server as
        // it opens.
        rule.server.users.loginSettings.put("captcha_open", captcha ? 1 : 0);
        activity = Robolectric.buildActivity(LoginSmsActivity.class).setup().get();
        settle(() -> captcha == (activity.rl_check.getVisibility() == View.VISIBLE) && !cover().isShown());
    }

    /** The loading cover, dismissed when the first captcha reply has come. */
    private View cover() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Relies on the cover being the last view added to the content frame.
        return content.getChildAt(content.getChildCount() - 1);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap; ButterKnife's clicks are taken again once the main looper has run. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String sessKey() {
        // Takes the first session key; the tests rely on the server holding one captcha at a time,
        // as the refresh test checks.
        return rule.server.users.captchas.keySet().iterator().next();
    }

    private String captcha() {
        return rule.server.users.captchas.get(sessKey());
    }

    @Test
    public void captchaIsShownAndRefreshedOnTap() {
        open(true);
        String first = captcha();
        assertTrue(((ImageView) activity.findViewById(R.id.imv_check)).getDrawable() instanceof BitmapDrawable);
        click(R.id.imv_check);
        // The tap must replace the captcha on the server, not add one, so the map still holds a
        // single entry.
        settle(() -> !captcha().equals(first));
        assertEquals(1, rule.server.users.captchas.size());
    }

    @Test
    public void getCodeChecksTheInputThenCountsDown90Seconds() {
        rule.server.users.add("alice", "secret1", "13800000001");
        open(true);
        // Checks run in this order: an empty phone, then a missing captcha, each reported as a
        // toast. A 10-digit number comes next and is reported in the warning view instead.
        click(R.id.tv_get_message);
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.et_phone, "1380000000");
        click(R.id.tv_get_message);
        assertEquals("请先输入图片验证码", ShadowToast.getTextOfLatestToast());
        type(R.id.et_check, captcha());
        click(R.id.tv_get_message);
        assertEquals("请输入完整的手机号", text(R.id.warningview));

        type(R.id.et_phone, "13800000001");
        click(R.id.tv_get_message);
        // A valid request starts a 90-second countdown on the button, which stays unclickable
        // while it runs.
        ServerRule.await(() -> text(R.id.tv_get_message).equals("90秒后重获"));
        assertFalse(activity.tv_get_message.isClickable());
        assertTrue(rule.server.users.smsCodes.containsKey("13800000001"));
        // After 30 s the label reads 60. A further 61 s, 91 in all, passes the end, so the label
        // is restored and the button is clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("60秒后重获", text(R.id.tv_get_message));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(R.id.tv_get_message));
        assertTrue(activity.tv_get_message.isClickable());
    }

    @Test
    public void wrongCaptchaGetsANewOneAndAnUnknownPhoneLeadsToRegistration() {
        open(true);
        type(R.id.et_phone, "13900000009");
        // With "x" as a wrong answer, a new captcha replaces the old one and the input is emptied.
        type(R.id.et_check, "x");
        String first = captcha();
        click(R.id.tv_get_message);
        settle(() -> !captcha().equals(first));
        assertEquals("", text(R.id.et_check));

        type(R.id.et_check, captcha());
        click(R.id.tv_get_message);
        // The phone has no account on the server, so the code request leads to the registration
        // screen with the phone passed along.
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent regist = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistIdentifyPhoneActivity.class.getName(), regist.getComponent().getClassName());
        assertEquals("13900000009", regist.getStringExtra("phone"));
    }

    @Test
    public void loginWithTheSmsCodeAfterItsChecks() {
        Users.User alice = rule.server.users.add("alice", "secret1", "13800000001");
        open(false);
        type(R.id.et_phone, "13800000001");
        click(R.id.btn_login);
        // Without a code, login stops at the warning view.
        assertEquals("验证码不能为空！", text(R.id.warningview));
        click(R.id.tv_get_message);
        ServerRule.await(() -> rule.server.users.smsCodes.containsKey("13800000001"));
        // Picks a code certain to differ from the one sent: 111111 if the real code is 000000,
        // otherwise 000000.
        type(R.id.et_check_sms, "000000".equals(rule.server.users.smsCodes.get("13800000001")) ? "111111" : "000000");
        // Ticking the privacy box first keeps the privacy dialog out of this test.
        click(R.id.iv_select_privacy_login);
        click(R.id.btn_login);
        // A rejected login re-enables the phone field, which marks the request as finished.
        settle(() -> activity.et_phone.isEnabled());
        assertFalse(SessionManager.getInstance().isLogin());

        type(R.id.et_check_sms, rule.server.users.smsCodes.get("13800000001"));
        click(R.id.btn_login);
        settle(activity::isFinishing);
        assertEquals(alice.user_id, SessionManager.getInstance().getUid());
        assertEquals(1001, shadowOf(activity).getResultCode());
        assertEquals(MainTabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyDialogComesLastAndAgreeingLogsIn() {
        rule.server.users.add("alice", "secret1", "13800000001");
        // Seeding the code directly skips the send step, so the only unmet condition left is the
        // unticked privacy box.
        rule.server.users.smsCodes.put("13800000001", "123456");
        open(false);
        type(R.id.et_phone, "13800000001");
        type(R.id.et_check_sms, "123456");
        click(R.id.btn_login);
        // With every other check passed, the privacy dialog appears instead of a login request.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle(activity::isFinishing);
        assertTrue(SessionManager.getInstance().isLogin());
    }

    @Test
    public void countryChoiceSetsThePrefixSentWithThePhone() {
        // Enabling countries on the server makes the screen show a country picker, defaulting to
        // 中国 with +86.
        rule.server.users.loginSettings.put("country_enabled", 1);
        open(false);
        assertEquals("中国", text(R.id.tv_country));
        assertEquals("+86", text(R.id.tv_phone));
        click(R.id.rl_country);
        Intent choose = shadowOf(activity).getNextStartedActivity();
        SelectCountryActivity countries = Robolectric.buildActivity(SelectCountryActivity.class, choose).setup().get();
        ListView list = (ListView) ((ViewGroup) countries.findViewById(android.R.id.content)).getChildAt(0);
        settle(() -> list.getAdapter() != null);
        int korea = 0;
        // Finds Korea's row by the label its item's toString() starts with.
        while (!list.getAdapter().getItem(korea).toString().startsWith("韩国")) {
            korea++;
        }
        list.performItemClick(null, korea, korea);
        assertTrue(countries.isFinishing());
        assertEquals("韩国", text(R.id.tv_country));
        assertEquals("+82", text(R.id.tv_phone));

        rule.server.users.add("minji", "secret1", "01012345678");
        type(R.id.et_phone, "01012345678");
        click(R.id.tv_get_message);
        // The code is stored under the prefix and the number joined by a space, which shows the
        // chosen +82 is sent with the phone.
        ServerRule.await(() -> rule.server.users.smsCodes.containsKey("+82 01012345678"));
    }

    @Test
    public void linksOpenPasswordLoginAgreementsAndForgotPassword() {
        open(false);
        click(R.id.tv_service);
        assertEquals(Uri.parse(HostManager.HOST + "wap/user-agreement"), shadowOf(activity).getNextStartedActivity().getData());
        click(R.id.tv_forget);
        assertEquals(ForgetPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.tv_password_login);
        Intent password = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), password.getComponent().getClassName());
        assertTrue(password.getBooleanExtra("isPwd", false));
        assertFalse(password.getBooleanExtra("check_login", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void plainStyleNamesThePhoneFieldAndColoursTheCodeButton() {
        ConfigProvider.getInstance(null).getConfig().getBase_setting().getLogin().setStyle("1");
        open(false);
        assertEquals("手机号", text(R.id.tv_phone));
        assertEquals(0xff4c9ee8, activity.tv_get_message.getCurrentTextColor());
        assertEquals(View.GONE, activity.findViewById(R.id.giv_bg).getVisibility());
    }
}
