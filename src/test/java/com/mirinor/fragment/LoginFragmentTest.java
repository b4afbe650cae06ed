/*
 * Robolectric tests that drive LoginActivity's password form against the local server held by
 * ServerRule. Each test seeds users through rule.server.users and opens the activity with the
 * password form showing. It then types, taps and waits with settle until the activity finishes or
 * the expected snackbar, dialog or started intent appears. Results are read back from
 * SessionManager, from the saved accounts in LoginHelper and UserLoginDatabase, from the activity
 * shadow's started intents, and from bus events gathered in events. The @After method undoes every
 * shared singleton the tests touch, so the order in which tests run does not matter.
 */
package com.mirinor.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirinor.MainTabActivity;
import com.mirinor.MyApplication;
import com.mirinor.R;
import com.mirinor.ServerRule;
import com.mirinor.activity.LoginActivity;
import com.mirinor.activity.Setting.ManagerAccountActivity;
import com.mirinor.activity.Setting.adapter.AccountManagerAdapter;
import com.mirinor.activity.login.LoginSmsActivity;
import com.mirinor.activity.login.ThirdLoginBindPhoneActivity;
import com.mirinor.activity.login.ThirdLoginFillUserInfoActivity;
import com.mirinor.activity.login.ForgetPasswordActivity;
import com.mirinor.activity.login.RegistIdentifyPhoneActivity;
import com.mirinor.base.retrofit.HostManager;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.base.core.user.config.LoginConfigManager;
import app.common.LoginHelper;
import common.app.event.AccountDeleteEvent;
import common.app.event.AccountSwitchEvent;
import common.data.db.UserLoginDatabase;
import common.data.db.session.SessionManager;
import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Robolectric runner supplies the Android framework, the main looper shadow and the
 * started-intent queue that every assertion here depends on.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    /**
     * The rule's server answers the app's requests: logins succeed only for users a test has added
     * to rule.server.users, or bound in its thirdParty map.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * JUnit makes a new instance for each test, so this list holds only the current test's events,
     * and events.get(0) is the first one that test caused.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Kept so stopListening can destroy the activity. That method destroys it without a null
     * check, so every test must call open.
     */
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    @Before
    public void listen() {
        // Registered before any activity exists, so the events posted during a login reach the
        // onEvent methods below.
        MyApplication.getBus().register(this);
    }

    @After
    public void stopListening() {
        MyApplication.getBus().unregister(this);
        // The session is a process-wide singleton, so without this the next test would start
        // already logged in.
        SessionManager.getInstance().clear();
        controller.destroy();
        // Puts back the style that plainStyleColoursTheFocusedFieldsLine changes to "1". The Login
        // object is shared config, not per activity.
        login().setStyle("2");
        // Drops the cached login settings, so the next open waits for a fresh settings reply; the
        // third-binding test depends on this when it changes loginSettings.
        LoginConfigManager.getInstance().reset();
    }

    private static Login login() {
        // Returns the one shared Login config object, so a change made through it is seen by every
        // activity built afterwards.
        return ConfigProvider.getInstance(null).getConfig().getBase_setting().getLogin();
    }

    public void onEvent(AccountDeleteEvent event) {
        events.add(event);
    }

    public void onEvent(AccountSwitchEvent event) {
        events.add(event);
    }

    /** Waits for the server's reply, letting the app's delayed steps (1 s after a reply) run. */
    private static void settle(BooleanSupplier condition) {
        // Each poll first advances the main looper by 100 ms of fake time and only then checks the
        // condition. A step the app delays by 1 s after a reply therefore needs about ten polls.
        ServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private void open() {
        // "isPwd" true makes LoginActivity show the password form, LoginFragment, rather than its
        // default first screen. setup() runs the activity through create, start and resume.
        controller = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("isPwd", true)).setup();
        activity = controller.get();
        // the login settings' reply builds the form: wait for it
        settle(() -> LoginConfigManager.getInstance().hasBaseSetting() && text(R.id.tv_sms_login).length() > 0);
    }

    /**
     * Also reads EditText fields, since EditText is a TextView. A view of any other type throws
     * ClassCastException.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events, so only listeners that read the text at tap time
     * see it.
     */
    private void type(String username, String password) {
        ((EditText) activity.findViewById(R.id.username)).setText(username);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
    }

    /** A tap; ButterKnife's clicks are taken again once the main looper has run. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        // getNextStartedActivity removes the intent from the shadow's queue, so calls return
        // successive starts. When nothing was started it returns null, and the callers'
        // getComponent() then fails.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void passwordLoginStoresTheUserAndOpensTheMainScreen() {
        // The returned User carries the user_id and login_token the server will hand back, which
        // the assertions compare against.
        Users.User alice = rule.server.users.add("alice", "secret1", "13800000001");
        open();
        type("alice", "secret1");
        // Ticking the privacy box first makes the login go straight to the server instead of
        // stopping at the privacy dialog.
        click(R.id.iv_select_privacy_login);
        click(R.id.btn_login);
        // A successful login ends with the activity finishing, so finishing is the signal that
        // every step after the reply has run.
        settle(activity::isFinishing);

        assertEquals(alice.user_id, SessionManager.getInstance().getUid());
        assertEquals(alice.login_token, SessionManager.getInstance().getUserDataEntity().getLogin_token());
        // alice is the only saved account here, so index 0 is hers.
        UserLoginEntity saved = LoginHelper.getSavedAccounts().get(0);
        assertEquals("alice", saved.getUserName());
        // The password is kept in a coded form; getDecodeUserPassword turns it back into the typed
        // text.
        assertEquals("secret1", saved.getDecodeUserPassword());
        assertEquals(MainTabActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aPasswordLoginMarksTheAccountCurrentInTheOpenAccountList() {
        rule.server.users.add("alice", "secret1", "13800000001");
        // The account list is opened before the login, so this checks that its adapter updates
        // while it is already showing.
        ActivityController<ManagerAccountActivity> accounts = Robolectric.buildActivity(ManagerAccountActivity.class).setup();
        open();
        type("alice", "secret1");
        click(R.id.iv_select_privacy_login);
        click(R.id.btn_login);
        settle(activity::isFinishing);

        AccountManagerAdapter list = accounts.get().adapter;
        // getCurrentPosition counts one ahead of the index into getData, hence the minus one.
        assertEquals("alice", list.getData().get(list.getCurrentPosition() - 1).getUserName());
        accounts.destroy();
    }

    @Test
    public void emptyNameOrPasswordIsRefusedAndPrivacyIsAskedFirst() {
        rule.server.users.add("alice", "secret1", "13800000001");
        open();
        // Whitespace alone counts as an empty name, so the form is checked on trimmed text and the
        // warning view shows the empty-name message.
        type("  ", "secret1");
        click(R.id.btn_login);
        assertEquals("用户名不能为空！", text(R.id.warningview));
        type("alice", "  ");
        click(R.id.btn_login);
        assertEquals("密码不能为空！", text(R.id.warningview));

        // The privacy box is never ticked in this test, so the first valid tap opens the privacy
        // AlertDialog and leaves the session logged out.
        type("alice", "secret1");
        click(R.id.btn_login);
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(privacy.isShowing());
        assertFalse(SessionManager.getInstance().isLogin());
        // Accepting the dialog goes on with the same login, with no second tap on the button.
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(activity::isFinishing);
        assertEquals("alice", SessionManager.getInstance().getUserDataEntity().getUsername());
    }

    @Test
    public void wrongPasswordShowsTheServersTextThenOffersSmsLogin() {
        rule.server.users.add("alice", "secret1", "13800000001");
        open();
        type("alice", "wrong");
        click(R.id.iv_select_privacy_login);
        click(R.id.btn_login);
        // The snackbar text view exists only once the failed reply has been handled, so its
        // presence is the wait condition.
        settle(() -> activity.findViewById(R.id.snackbar_text) != null);
        assertEquals("用户名或密码错误", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());

        // A second failed attempt with the same password shows the SMS offer dialog instead. Its
        // text is the fixed offer, a newline, then the server's message.
        click(R.id.btn_login);
        settle(() -> ShadowDialog.getLatestDialog() instanceof Custom2btnDialog);
        Custom2btnDialog dialog = (Custom2btnDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录失败，尝试短信快捷登录\n用户名或密码错误", dialog.getContentTextView().getText().toString());
        // Accepting starts LoginSmsActivity; the failed logins leave the session logged out.
        dialog.getPositiveButton().performClick();
        assertEquals(LoginSmsActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(SessionManager.getInstance().isLogin());
    }

    /**
     * Only the id and name are set; that is enough for LoginHelper.saveAccount to store an entry
     * keyed by the id.
     */
    private static UserDataEntity user(int id, String name) {
        UserDataEntity user = new UserDataEntity();
        user.setUser_id(id);
        user.setUsername(name);
        return user;
    }

    /**
     * Reads LoginFragment's private dropDownPopup by reflection from the fragment hosted in
     * R.id.fl_login. Renaming that field breaks the tests that use it.
     */
    private PopupWindow dropDown() throws Exception {
        Field field = LoginFragment.class.getDeclaredField("dropDownPopup");
        field.setAccessible(true);
        return (PopupWindow) field.get(activity.getSupportFragmentManager().findFragmentById(R.id.fl_login));
    }

    /**
     * Builds the row afresh from the adapter rather than finding an attached child, so the click
     * listeners are those the adapter sets on the row.
     */
    private View row(int position) throws Exception {
        ListView list = dropDown().getContentView().findViewById(R.id.id_list_dir);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void savedAccountsFillTheFormAndAnExpiredOneAsksToLogInAgain() throws Exception {
        // carol is saved after bob, and the list is newest first, so carol fills the form and is
        // row 0 in the drop-down.
        LoginHelper.saveAccount(user(1, "bob"), "bobpass");
        LoginHelper.saveAccount(user(2, "carol"), "carolpass");
        // get(1) is bob's entry, keyed by user id 1.
        UserLoginEntity expired = UserLoginDatabase.getUserLoginDao().get(1);
        // Backdates bob's login time by one second more than ACCOUNT_VALID_MILLIS, putting it just
        // past the limit.
        expired.setLoginTime(System.currentTimeMillis() - LoginHelper.ACCOUNT_VALID_MILLIS - 1000);
        // Written back so the stored entry carries the old time; open() then reads the accounts
        // from the database.
        UserLoginDatabase.getUserLoginDao().insert(expired);
        open();
        assertEquals("carol", text(R.id.username));
        assertEquals("carolpass", text(R.id.password));

        click(R.id.rl_drop);
        assertTrue(dropDown().isShowing());
        // Row 1 is bob. Picking an expired account fills the name, leaves the password empty and
        // shows the security tip.
        row(1).findViewById(R.id.tv_name).performClick();
        assertEquals("bob", text(R.id.username));
        assertEquals("", text(R.id.password));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // The tip's layout holds the title as child 0 and the message as child 1 of the first view
        // inside the content frame.
        ViewGroup box = (ViewGroup) ((ViewGroup) tip.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("安全提示", ((TextView) box.getChildAt(0)).getText().toString());
        assertEquals("账号信息已失效，请重新登录", ((TextView) box.getChildAt(1)).getText().toString());
    }

    @Test
    public void deletingASavedAccountAsksFirstAndRemovesIt() throws Exception {
        LoginHelper.saveAccount(user(1, "bob"), "bobpass");
        LoginHelper.saveAccount(user(2, "carol"), "carolpass");
        open();
        click(R.id.rl_drop);
        // Row 0 is carol, the account currently filling the form.
        row(0).findViewById(R.id.tv_delete).performClick();
        Custom2btnDialog ask = (Custom2btnDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除账号carol?", ask.getContentTextView().getText().toString());
        ask.getPositiveButton().performClick();

        // Confirming removes carol from the database and from the open list, clears the name field
        // she filled, and posts an AccountDeleteEvent with her uid.
        assertNull(UserLoginDatabase.getUserLoginDao().get(2));
        assertEquals(1, ((ListView) dropDown().getContentView().findViewById(R.id.id_list_dir)).getAdapter().getCount());
        assertEquals("", text(R.id.username));
        assertEquals(2, ((AccountDeleteEvent) events.get(0)).getUid());
    }

    @Test
    public void qqLoginOfANewUserOpensPhoneBindingThenABoundOneLogsIn() {
        Users.User alice = rule.server.users.add("alice", "secret1", "13800000001");
        open();
        click(R.id.iv_select_privacy_login);
        // The first QQ tap uses an open id the server has no user for. The start of the bind
        // screen comes from a delayed step, so the test waits for any started intent.
        click(R.id.btn_qq);
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent bind = nextStarted();
        assertEquals(ThirdLoginBindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("qq", bind.getStringExtra("third_login_type"));
        assertEquals("QQ用户", bind.getStringExtra("third_login_username"));

        // Maps this open id to alice in the server's thirdParty table, keyed as type, colon, open
        // id. The next QQ tap then logs her in and posts AccountSwitchEvent.
        rule.server.users.thirdParty.put("qq:" + bind.getStringExtra("third_login_open_id"), alice);
        click(R.id.btn_qq);
        settle(activity::isFinishing);
        assertEquals(alice.user_id, SessionManager.getInstance().getUid());
        assertTrue(events.get(0) instanceof AccountSwitchEvent);
    }

    @Test
    public void withoutPhoneBindingANewThirdPartyUserFillsInTheUserInfo() {
        // With third_bind_type 0 in the login settings, a new third-party user skips phone binding
        // and goes to the user-info form, which is opened with comeType "phone".
        rule.server.users.loginSettings.put("third_bind_type", 0);
        // The settings are cached, so they are reset before open, which then waits for the changed
        // reply.
        LoginConfigManager.getInstance().reset();
        open();
        click(R.id.iv_select_privacy_login);
        click(R.id.btn_weibo);
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent fill = nextStarted();
        assertEquals(ThirdLoginFillUserInfoActivity.class.getName(), fill.getComponent().getClassName());
        assertEquals("phone", fill.getStringExtra("comeType"));
        assertEquals("sinaweibo", fill.getStringExtra("third_login_type"));
        assertEquals("微博用户", fill.getStringExtra("third_login_username"));
    }

    @Test
    public void plainStyleColoursTheFocusedFieldsLine() {
        // Style "1" is the plain style, which hides the R.id.giv_bg background; stopListening
        // restores "2".
        login().setStyle("1");
        open();
        View line = activity.findViewById(R.id.v_edit_username);
        // Calls the focus listener by hand. The listener colours the username's underline view
        // R.id.v_edit_username with the exact colour this test expects.
        activity.findViewById(R.id.username).getOnFocusChangeListener().onFocusChange(activity.findViewById(R.id.username), true);
        assertEquals(0xff4c9ee8, ((android.graphics.drawable.ColorDrawable) line.getBackground()).getColor());
        assertEquals(View.GONE, activity.findViewById(R.id.giv_bg).getVisibility());
    }

    @Test
    public void linksOpenSmsLoginRegistrationForgotPasswordAndPrivacy() {
        open();
        // Each tap starts one activity, and nextStarted consumes them in order. The privacy link
        // opens a URL built from HostManager.HOST.
        click(R.id.tv_privacy);
        assertEquals(android.net.Uri.parse(HostManager.HOST + "wap/privacy-policy"), nextStarted().getData());
        click(R.id.regist);
        assertEquals(RegistIdentifyPhoneActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(R.id.forget);
        assertEquals(ForgetPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The SMS login link starts LoginSmsActivity and also finishes the login screen.
        click(R.id.tv_sms_login);
        assertEquals(LoginSmsActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
