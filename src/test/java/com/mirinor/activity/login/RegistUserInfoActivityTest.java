/*
 * Checks the username-and-password step of registration: the local checks on both fields,
 * registering a verified phone followed by login and the avatar step, the variant without a code
 * step that asks privacy and a captcha, and the dialog for an unverified phone. fill types both
 * fields, clicks next and idles, and most assertions read the warning line right after it. One
 * test registers the test instance on the application bus to count RegistCloseEvent posts; reset
 * unregisters it and clears login config and session so a logged-in user doesn't carry over.
 */
package com.mirinor.activity.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.base.core.user.config.LoginConfigManager;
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
public class RegistUserInfoActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private RegistUserInfoActivity activity;
    /**
     * RegistCloseEvent objects received by onEvent, in arrival order.
     */
    private final List<Object> events = new ArrayList<>();

    @After
    public void reset() {
        MyApplication.getBus().unregister(this);
        LoginConfigManager.getInstance().reset();
        SessionManager.getInstance().clear();
    }

    /**
     * Receives RegistCloseEvent from the application bus only while the test has registered itself
     * there.
     */
    public void onEvent(RegistCloseEvent event) {
        events.add(event);
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(RegistUserInfoActivity.class, intent).setup().get();
        // open returns once LoginConfigManager holds the base setting fetched from the in-test
        // server.
        settle(() -> LoginConfigManager.getInstance().hasBaseSetting());
    }

    private String warning() {
        return ((TextView) activity.findViewById(R.id.warningview)).getText().toString();
    }

    private void fill(String username, String password) {
        ((EditText) activity.findViewById(R.id.username)).setText(username);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registersTheVerifiedPhoneLogsInAndOpensTheAvatarStep() {
        rule.server.users.verifiedPhones.add("13800000002");
        open(new Intent().putExtra("regist_key_phone_number", "13800000002"));
        // With a phone passed in, the captcha row stays hidden.
        assertEquals(View.GONE, activity.rl_check.getVisibility());
        // Cases in order: a blank username, a blank password, "ab12" with 4 characters below the
        // minimum of 6, "abcdefgh123456789" with 17 above the maximum of 16, and "12345678" made
        // only of digits.
        fill(" ", "abc123");
        assertEquals("用户名不能为空", warning());
        fill("bob", " ");
        assertEquals("请输入密码", warning());
        fill("bob", "ab12");
        assertEquals("密码不能少于6位", warning());
        fill("bob", "abcdefgh123456789");
        assertEquals("密码不能超过16位", warning());
        fill("bob", "12345678");
        assertEquals("密码不能是纯数字或纯字母", warning());
        // Picking the male icon is what makes the avatar intent carry gender 1.
        activity.findViewById(R.id.icon_regist_male).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fill("bob", "abc123");
        settle(activity::isFinishing);

        Users.User bob = rule.server.users.byName("bob");
        assertEquals("13800000002", bob.phone);
        assertEquals("abc123", bob.password);
        assertEquals(bob.user_id, SessionManager.getInstance().getUid());
        // The saved account keeps the password in a form that decodes back to the typed "abc123".
        assertEquals("abc123", LoginHelper.getSavedAccounts().get(0).getDecodeUserPassword());
        Intent avatar = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistUploadAvatarActivity.class.getName(), avatar.getComponent().getClassName());
        assertEquals(1, avatar.getIntExtra("regist_key_gender", -1));
    }

    @Test
    public void withoutTheCodeStepItAsksPrivacyAndTheCaptchaAndShowsRefusals() {
        // register_type 0 on the server gives the form its own captcha row, and canStPrivacy makes
        // next ask for privacy first.
        rule.server.users.loginSettings.put("register_type", 0);
        rule.server.users.add("bob", "abc123", null);
        open(new Intent().putExtra("canStPrivacy", true));
        // Waits for the captcha image as well as the row, so the captcha request has completed
        // before its stored answer is read.
        settle(() -> activity.rl_check.getVisibility() == View.VISIBLE && activity.imv_check.getDrawable() != null);
        activity.et_check.setText(rule.server.users.captchas.values().iterator().next());
        fill("bob", "abc123");
        // Confirming privacy sends the request; bob is taken, so the refusal lands in the warning
        // line, the captcha field is emptied and next is enabled again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> "该用户名已被使用".equals(warning()));
        assertEquals("", activity.et_check.getText().toString());
        assertTrue(activity.btn_next.isEnabled());

        activity.et_check.setText(rule.server.users.captchas.values().iterator().next());
        fill("carol", "abc123");
        settle(() -> SessionManager.getInstance().isLogin());
        // Registered through this path, carol has no phone.
        assertEquals(null, rule.server.users.byName("carol").phone);
    }

    @Test
    public void aCaptchaReplyWithoutDataUncoversTheForm() {
        rule.server.users.loginSettings.put("register_type", 0);
        AtomicBoolean asked = RegistIdentifyPhoneActivityTest.captchaWithoutData(rule);
        activity = Robolectric.buildActivity(RegistUserInfoActivity.class, new Intent()).setup().get();
        settle(() -> asked.get() && !RegistIdentifyPhoneActivityTest.covered(activity));
    }

    @Test
    public void anUnverifiedPhoneAsksToGoBackAndAWeakPasswordIsFlaggedOnLeavingIt() {
        MyApplication.getBus().register(this);
        // 13800000005 is not in verifiedPhones, so the server refuses registration for it.
        open(new Intent().putExtra("regist_key_phone_number", "13800000005"));
        activity.mPasswordEditText.setText("abcdefg");
        // Calls the focus listener directly with hasFocus false to act as leaving the field;
        // "abcdefg" is 7 letters only, so the combined rule warning shows.
        activity.mPasswordEditText.getOnFocusChangeListener().onFocusChange(activity.mPasswordEditText, false);
        assertEquals("密码需为6-16位，不能是纯数字或纯字母", warning());

        fill("dave", "abc123");
        settle(() -> ShadowDialog.getLatestDialog() instanceof SingleButtonDialog);
        SingleButtonDialog expired = (SingleButtonDialog) ShadowDialog.getLatestDialog();
        assertTrue(expired.isShowing());
        // next stays disabled while the dialog shows; confirming finishes the screen and posts
        // exactly one RegistCloseEvent.
        assertFalse(activity.btn_next.isEnabled());
        expired.getConfirmButton().performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1, events.size());
    }
}
