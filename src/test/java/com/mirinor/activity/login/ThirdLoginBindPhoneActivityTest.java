/*
 * Covers binding a phone after a third-party login: the SMS code request with its captcha and
 * 90-second countdown, the field checks, the privacy prompt, and forwarding the phone and
 * third-party identity to the user-info step. A second test covers refusal of an already
 * registered phone, the country row and the link to binding an existing account. open passes a
 * fixed qq identity and waits for the captcha row; text, type, click and captcha work as in the
 * identify-phone test. reset destroys the controller and clears LoginConfigManager so a base
 * setting loaded in one test doesn't shape the next.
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
import com.mirinor.entity.login.CountryDetailEntity;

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

import app.base.core.user.config.LoginConfigManager;
import app.base.core.widget.dialog.SingleButtonDialog;

import static com.mirinor.activity.login.RegistIdentifyPhoneActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThirdLoginBindPhoneActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private ActivityController<ThirdLoginBindPhoneActivity> controller;
    private ThirdLoginBindPhoneActivity activity;

    @After
    public void reset() {
        controller.destroy();
        LoginConfigManager.getInstance().reset();
    }

    private void open() {
        // These four extras are the third-party identity that the screen forwards to the next
        // steps.
        Intent intent = new Intent().putExtra("third_login_open_id", "qq-7").putExtra("third_login_type", "qq")
                .putExtra("third_login_username", "Nick").putExtra("third_login_unionId", "u-7");
        controller = Robolectric.buildActivity(ThirdLoginBindPhoneActivity.class, intent).setup();
        activity = controller.get();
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
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String captcha() {
        return rule.server.users.captchas.values().iterator().next();
    }

    @Test
    public void bindsThePhoneByItsCodeThenOpensTheUserInfoStep() {
        open();
        assertEquals("手机号", text(R.id.tv_phone));
        assertEquals("短信验证码", text(R.id.tv_sms_code));
        // The code request checks the phone first and the captcha second, each refusal shown as a
        // toast.
        click(R.id.tv_get_message);
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.et_phone, "13800000006");
        click(R.id.tv_get_message);
        assertEquals("请先输入图片验证码", ShadowToast.getTextOfLatestToast());
        type(R.id.et_check, captcha());
        click(R.id.tv_get_message);
        // Once the code is sent the button counts down from 90 seconds and stays unclickable
        // meanwhile.
        settle(() -> text(R.id.tv_get_message).equals("90秒后重获"));
        assertFalse(activity.tvGetMessage.isClickable());
        // Advancing 91 seconds of virtual time, one past the countdown, makes the button clickable
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        assertTrue(activity.tvGetMessage.isClickable());

        // The next button's checks show in the warning line: an empty phone, a ten-digit phone,
        // then a missing SMS code.
        type(R.id.et_phone, "");
        click(R.id.btn_next);
        assertEquals("手机号不能为空！", text(R.id.warningview));
        type(R.id.et_phone, "1380000000");
        click(R.id.btn_next);
        assertEquals("请输入完整的手机号", text(R.id.warningview));
        type(R.id.et_phone, "13800000006");
        click(R.id.btn_next);
        assertEquals("验证码不能为空！", text(R.id.warningview));
        // Types the code the server stored for this phone, which makes next clickable.
        type(R.id.et_check_sms, rule.server.users.smsCodes.get("13800000006"));
        assertTrue(activity.btnNext.isClickable());
        click(R.id.btn_next);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek leaves the started intent in place, so the following get still returns it.
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent fill = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThirdLoginFillUserInfoActivity.class.getName(), fill.getComponent().getClassName());
        assertEquals("13800000006", fill.getStringExtra("phone"));
        assertEquals("qq-7", fill.getStringExtra("third_login_open_id"));
        assertEquals("Nick", fill.getStringExtra("third_login_username"));
        assertTrue(rule.server.users.verifiedPhones.contains("13800000006"));
    }

    @Test
    public void aCaptchaReplyWithoutDataUncoversTheForm() {
        AtomicBoolean asked = RegistIdentifyPhoneActivityTest.captchaWithoutData(rule);
        controller = Robolectric.buildActivity(ThirdLoginBindPhoneActivity.class, new Intent()).setup();
        settle(() -> asked.get() && !RegistIdentifyPhoneActivityTest.covered(controller.get()));
    }

    @Test
    public void aRegisteredPhoneIsRefusedAndAnExistingAccountCanBeBoundInstead() {
        // country_enabled turns on the country row, and alice owns 13800000001, the phone this
        // test is refused.
        rule.server.users.loginSettings.put("country_enabled", 1);
        rule.server.users.add("alice", "secret1", "13800000001");
        // The base setting is fetched and awaited before open so the screen sees country_enabled
        // when built; the phone label then shows the prefix "+86".
        LoginConfigManager.getInstance().requestBaseSetting(success -> { });
        settle(LoginConfigManager.getInstance()::hasBaseSetting);
        open();
        assertEquals(View.VISIBLE, activity.rlCountry.getVisibility());
        assertEquals("+86", text(R.id.tv_phone));
        type(R.id.et_phone, "13800000001");
        type(R.id.et_check, captcha());
        click(R.id.tv_get_message);
        settle(() -> ShadowDialog.getLatestDialog() instanceof SingleButtonDialog);
        SingleButtonDialog tip = (SingleButtonDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // Confirming the registered-phone dialog clears the phone field and closes the dialog.
        tip.getConfirmButton().performClick();
        assertEquals("", text(R.id.et_phone));
        assertFalse(tip.isShowing());

        click(R.id.tv_country_name);
        assertEquals(SelectCountryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        CountryDetailEntity korea = new CountryDetailEntity();
        korea.setCountry("韩国");
        korea.setMobile_prefix("+82");
        // The picked country arrives as a CountryDetailEntity on the application bus and updates
        // both the prefix and the country name.
        MyApplication.getBus().post(korea);
        assertEquals("+82", text(R.id.tv_phone));
        assertEquals("韩国", text(R.id.tv_country_name));

        click(R.id.tv_bind_account);
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindAccountActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("qq-7", bind.getStringExtra("third_login_open_id"));
        assertEquals("qq", bind.getStringExtra("third_login_type"));
        // BindAccountActivity is built from the forwarded intent; its first content child shows
        // the forwarded username after a fixed prefix.
        assertEquals("绑定已有账号：Nick", ((TextView) ((android.view.ViewGroup) Robolectric.buildActivity(BindAccountActivity.class, bind)
                .setup().get().findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
    }
}
