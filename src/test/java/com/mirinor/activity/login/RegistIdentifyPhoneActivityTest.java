/*
 * Drives the phone step of registration under Robolectric against the in-test server held by
 * ServerRule. It checks the form's warning texts, the privacy prompt, captcha refusals, the
 * country row and the hand-off to the code and user-info steps. Each test opens the activity
 * through open, which waits until the captcha row shows, then types into fields and clicks views;
 * the main looper is idled after each click so posted work runs. The static helpers settle,
 * covered and captchaWithoutData are shared with the other login tests. reset destroys the
 * controller and restores the login configuration singletons so one test's settings don't reach
 * the next.
 */
package com.mirinor.activity.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mirinor.MyApplication;
import com.mirinor.R;
import com.mirinor.ServerRule;
import com.mirinor.activity.LoginActivity;
import com.mirinor.entity.login.CountryDetailEntity;
import com.mirinor.wedgit.LoadingView;
import com.qianfanyun.skinlibrary.ConfigProvider;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.base.core.user.config.LoginConfigManager;
import app.dialog.ConfirmDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistIdentifyPhoneActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private ActivityController<RegistIdentifyPhoneActivity> controller;
    private RegistIdentifyPhoneActivity activity;

    /**
     * Every test assigns controller, including the one that builds the activity without open, so
     * destroy has an activity to tear down.
     */
    @After
    public void reset() {
        controller.destroy();
        LoginConfigManager.getInstance().reset();
        // Two tests change the style on the shared config object, to "1" and to null; putting "2"
        // back keeps the other tests on the form they expect.
        ConfigProvider.getInstance(null).getConfig().getBase_setting().getLogin().setStyle("2");
    }

    /**
     * Hands ServerRule.await a check that first advances the main looper by 100 ms of virtual time
     * and only then reads the condition, so replies from the in-test server and delayed UI work
     * are delivered before each look.
     */
    static void settle(BooleanSupplier condition) {
        ServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Whether the screen's loading cover shows. */
    static boolean covered(Activity activity) {
        // Only direct children of the content frame are scanned, so a LoadingView nested deeper is
        // not seen as the cover.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof LoadingView && content.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /** The server answers the captcha request with no data; the flag tells that it was asked. */
    static AtomicBoolean captchaWithoutData(ServerRule rule) {
        // Returning null from the route is the reply with no data; the flag lets a test tell "not
        // asked yet" apart from "asked and now uncovered".
        AtomicBoolean asked = new AtomicBoolean();
        rule.server.route("user/image-verify-code", request -> {
            asked.set(true);
            return null;
        });
        return asked;
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(RegistIdentifyPhoneActivity.class, intent).setup();
        activity = controller.get();
        // Tests call captcha() right after open, so open waits until the captcha row shows.
        settle(() -> activity.rl_check.getVisibility() == View.VISIBLE);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // idle runs only tasks already due; delayed work needs settle or idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String captcha() {
        // Reads the answer of the first captcha the in-test server has stored.
        return rule.server.users.captchas.values().iterator().next();
    }

    @Test
    public void phoneStepSendsTheCodeThenTheCodeStepOpensTheUserInfoStep() {
        open(new Intent());
        assertEquals("输入手机号", text(R.id.tv_title));
        assertEquals("获取短信验证码", text(R.id.next));
        // The button stays unclickable until the form is filled, yet performClick still runs its
        // listener, which is how the following warnings appear.
        assertFalse(activity.next.isClickable());
        click(R.id.iv_isselect_privacy_register);
        click(R.id.next);
        assertEquals("请输入手机号", text(R.id.warningview));
        // Ten digits, one short of the eleven in "13800000002", so the completeness check fails.
        type(R.id.et_phone, "1380000000");
        click(R.id.next);
        assertEquals("请输入完整的手机号", text(R.id.warningview));
        type(R.id.et_phone, "13800000002");
        assertFalse(activity.next.isClickable());
        click(R.id.next);
        assertEquals("请输入图片验证码", text(R.id.warningview));
        type(R.id.et_check, captcha());
        assertTrue(activity.next.isClickable());
        click(R.id.next);
        settle(activity::isFinishing);

        Intent codeStep = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistFillCodeActivity.class.getName(), codeStep.getComponent().getClassName());
        assertEquals("13800000002", codeStep.getStringExtra("regist_phone"));
        RegistFillCodeActivity fill = Robolectric.buildActivity(RegistFillCodeActivity.class, codeStep).setup().get();
        String code = rule.server.users.smsCodes.get("13800000002");
        // Picks a code that is surely wrong: if the real one is "000000" it types "111111",
        // otherwise "000000", then waits for the error toast before entering the real code.
        fill.codeView.setText(code.equals("000000") ? "111111" : "000000");
        fill.nextView.performClick();
        settle(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        fill.codeView.setText(code);
        fill.nextView.performClick();
        settle(fill::isFinishing);
        Intent userInfo = shadowOf(fill).getNextStartedActivity();
        assertEquals(RegistUserInfoActivity.class.getName(), userInfo.getComponent().getClassName());
        assertEquals("13800000002", userInfo.getStringExtra("regist_key_phone_number"));
        assertTrue(rule.server.users.verifiedPhones.contains("13800000002"));
    }

    @Test
    public void privacyIsAskedFirstAndRefusalsAreShown() {
        // alice owns 13800000001, which the second half of this test uses to be refused as already
        // registered.
        rule.server.users.add("alice", "secret1", "13800000001");
        open(new Intent());
        type(R.id.et_phone, "13800000003");
        // "x" is a wrong captcha, and the privacy box is not ticked, so the first click raises the
        // privacy dialog whose positive button lets the request go on.
        type(R.id.et_check, "x");
        String first = captcha();
        click(R.id.next);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A refused captcha makes the server store a new one, so waiting for the stored answer to
        // change waits out the refusal round trip.
        settle(() -> !captcha().equals(first));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("图片验证码错误", shadowOf(alert).getMessage().toString());
        assertEquals("", text(R.id.et_check));
        // The refusal alert closes on its own within two seconds of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(alert.isShowing());

        type(R.id.et_phone, "13800000001");
        type(R.id.et_check, captcha());
        click(R.id.next);
        settle(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ConfirmDialog registered = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // The dialog's message is read as the second child of the confirm button's parent view.
        assertEquals("该手机已被注册", ((TextView) ((ViewGroup) registered.getConfirmButton().getParent()).getChildAt(1)).getText().toString());
        registered.getConfirmButton().performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(login.getBooleanExtra("check_login", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void plainStyleWithTheCountryRowTakesThePassedPhoneAndThePickedCountry() {
        ConfigProvider.getInstance(null).getConfig().getBase_setting().getLogin().setStyle("1");
        // Style "1" with country_enabled gives the form a country row and a separate national
        // number field in place of etPhone.
        rule.server.users.loginSettings.put("country_enabled", 1);
        rule.server.users.loginSettings.put("login_tip", "收不到验证码？\n请联系客服");
        // The phone passed in the intent is shown in the national number field.
        open(new Intent().putExtra("phone", "13800000004"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_edit_nnum).getVisibility());
        assertEquals("中国", text(R.id.tv_country));
        assertEquals("+86", text(R.id.tv_country_code));
        assertEquals(View.GONE, activity.etPhone.getVisibility());
        assertEquals("13800000004", text(R.id.et_national_phone));
        settle(() -> activity.tv_tip.getVisibility() == View.VISIBLE);
        assertEquals("收不到验证码？\n请联系客服", text(R.id.tv_tip));

        click(R.id.rl_select_country);
        assertEquals(SelectCountryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        CountryDetailEntity korea = new CountryDetailEntity();
        korea.setCountry("韩国");
        korea.setMobile_prefix("+82");
        // The picked country reaches the screen as a CountryDetailEntity posted on the application
        // bus; no result from SelectCountryActivity is involved.
        MyApplication.getBus().post(korea);
        assertEquals("+82", text(R.id.tv_country_code));
        type(R.id.et_check, captcha());
        click(R.id.next);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(activity::isFinishing);
        // The forwarded phone joins prefix and number with a space: "+82" and "13800000004" give
        // "+82 13800000004".
        assertEquals("+82 13800000004", shadowOf(activity).getNextStartedActivity().getStringExtra("regist_phone"));
    }

    @Test
    public void aCaptchaReplyWithoutDataUncoversTheForm() {
        // open is bypassed because it waits for the captcha row; this test waits only until the
        // route was hit and the loading cover is gone.
        AtomicBoolean asked = captchaWithoutData(rule);
        controller = Robolectric.buildActivity(RegistIdentifyPhoneActivity.class, new Intent()).setup();
        settle(() -> asked.get() && !covered(controller.get()));
    }

    @Test
    public void aLoginStyleThatIsNotSetOpensTheDefaultForm() {
        ConfigProvider.getInstance(null).getConfig().getBase_setting().getLogin().setStyle(null);
        open(new Intent());
        assertEquals(View.VISIBLE, activity.etPhone.getVisibility());
        // With no style the layout has no country row at all, so findViewById returns null.
        assertTrue(activity.findViewById(R.id.v_edit_nnum) == null);
    }
}
