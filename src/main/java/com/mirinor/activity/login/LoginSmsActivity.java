/*
 * Runs the phone-number-plus-SMS-code sign-in screen: it picks one of two layouts from the skin
 * configuration, waits for the base login settings, then shows an optional country row and asks
 * the server whether an image captcha is required. The phone, captcha and SMS fields drive two
 * pieces of state through text watchers: whether the login button is clickable, and what the
 * get-code label shows. A 90-second countdown, while it runs, blocks every state change made
 * through updateGetMessageState. Requesting a code sends the phone, the captcha answer and the
 * session key held in sessKey, and a successful send starts the countdown. Submitting validates
 * the number, may first ask for privacy consent, then posts phone and code, saves the returned
 * user after a one-second delay and closes the screen.
 */
package com.mirinor.activity.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinor.MainTabActivity;
import com.mirinor.MyApplication;
import com.mirinor.R;
import com.mirinor.activity.LoginActivity;
import com.mirinor.base.BaseActivity;
import com.mirinor.entity.login.CountryDetailEntity;
import com.mirinor.entity.login.v5_0.ImgVerifyCodeEntity;
import com.mirinor.wedgit.Button.VariableStateButton;
import com.mirinor.wedgit.WarningView;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UserDataEntity;

import app.common.AgreementLauncher;
import lib.module.util.BackgroundHelper;
import app.common.ContactValidator;
import app.common.LoginHelper;
import app.common.ObserverRegistry;
import app.common.PollingTask;
import app.network.api.UserAccountApi;

import app.base.net.callback.ApiCallback;
import lib.base.kit.push.PushManager;
import app.base.core.user.UserStore;
import app.base.core.user.config.LoginConfigManager;
import app.base.core.user.config.BaseSettingListener;
import lib.base.kit.util.ActivityRouter;
import app.base.core.widget.dialog.LoadingDialogFactory;
import common.data.db.session.SessionManager;
import lib.http.HttpClient;
import lib.common.util.AppContext;
import app.base.util.drawable.DrawableTintUtils;
import lib.common.util.DensityUtil;
import com.mirinor.util.StringUtils;
import app.core.ui.dialog.PrivacyDialog;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import retrofit2.Call;

/**
 * 手机快捷登录
 */
public class LoginSmsActivity extends BaseActivity implements View.OnClickListener, BaseSettingListener {

    /**
     * ButterKnife.bind in init fills these annotated views from whichever of the two layouts
     * setContentView loaded, so none of them can be used before that call.
     */
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.et_check)
    public EditText et_check;
    @BindView(R.id.et_check_sms)
    public EditText et_check_sms;
    @BindView(R.id.tv_get_message)
    public TextView tv_get_message;
    @BindView(R.id.tv_regist)
    public TextView tv_regist;
    @BindView(R.id.tv_regist_login)
    public TextView registTv;
    @BindView(R.id.rl_finish)
    public RelativeLayout rl_finish;
    @BindView(R.id.tv_forget)
    public TextView tv_forget;
    @BindView(R.id.tv_country)
    public TextView tv_country;
    @BindView(R.id.rl_country)
    public RelativeLayout rl_country;
    @BindView(R.id.tv_phone)
    public TextView tv_phone;
    @BindView(R.id.rl_check)
    public RelativeLayout rl_check;
    @BindView(R.id.rl_check_sms)
    public RelativeLayout rlCheckSms;
    @BindView(R.id.imv_check)
    public ImageView imv_check;
    @BindView(R.id.warningview)
    public WarningView warningView;
    @BindView(R.id.btn_login)
    public VariableStateButton btn_login;

    @BindView(R.id.giv_bg)
    public ImageView givBg;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ll_phone)
    public LinearLayout llPhone;

    private Context context;
    /**
     * Set from the captcha response. 1 shows the image captcha row and makes its answer required
     * before a code can be sent. It stays 0 until that response arrives, so early taps skip the
     * captcha check.
     */
    private int imageVerifyState = 0;//0关闭 1开启
    /**
     * Key returned by the captcha response. It starts empty for the first request and is passed
     * back on every captcha refresh and every SMS send.
     */
    private String sessKey = "";
    /**
     * States for the get-code label, applied only through updateGetMessageState: IDLE when the
     * phone field is empty, READY when it holds text, and COUNTING after a code was sent.
     */
    private static final int STATE_IDLE = 1;
    private static final int STATE_READY = 2;
    private static final int STATE_COUNTING = 3;
    /**
     * startCountdown multiplies this by 1000, giving a timer of 90000 ms.
     */
    private static final int COUNTDOWN_SECONDS = 90;//倒计时秒数
    /**
     * Non-null while a countdown runs. updateGetMessageState ignores every request while it is
     * set, and onFinish clears it before moving the label back to READY.
     */
    private CountDownTimer countDownTimer;

    private PollingTask pendingTask;

    @BindView(R.id.tv_password_login)
    public TextView tv_password_login;
    /**
     * Layout style from the skin configuration. It is compared against "1" across the class to
     * choose the layout, icon tinting, label colours and focus underlines, and it stays "2" when
     * no login config exists.
     */
    public String loginStyle = "2"; //1-普通模式, 2-图片模式(默认)

    /**
     * These underline views are looked up only in the style "1" layout and stay null in the other
     * style, which is why only style "1" attaches the focus listeners that recolour them.
     */
    public View phoneLineView; //手机号下方的横线
    public View codeLineView; //验证码下方的横线
    public View smsLineView;  //短信验证码下方横线
    private Activity activity;
    /**
     * Taken from the launching intent, with true as the default. When true, submitLogin will not
     * send anything until privacyChecked is set.
     */
    private boolean canStPrivacy = false;
    /**
     * Toggled by the consent icon or set by accepting PrivacyDialog; it starts unchecked on each
     * launch.
     */
    private boolean privacyChecked = false;       // 隐私是否被选中
    @BindView(R.id.iv_select_privacy_login)
    public ImageView iv_privacy;  //隐私协议选中的图标
    @BindView(R.id.tv_des_privacy)
    public TextView tvDescPrivacy;
    /**
     * Both dialogs are created once in initDialogs. sendingDialog covers the SMS send request, and
     * loginDialog stays up during the login request until one of its callbacks dismisses it.
     */
    private ProgressDialog sendingDialog; // 发送验证码
    private ProgressDialog loginDialog; //登录

    /**
     * Builds the screen in a fixed order. The layout comes first, because ButterKnife.bind and
     * every view lookup need it. Listeners and dialogs follow. The last step is the base-setting
     * request, whose callback onBaseSettingReceived fills the country row and fetches the captcha.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        // Any failure while reading the skin config, including a missing base setting, falls back
        // to the image-style layout in the catch.
        try {
            Login login = ConfigProvider.getInstance(this).getConfig().getBase_setting().getLogin();
            if (login != null) {
                loginStyle = login.getStyle();
                if (loginStyle.equals("1")) {
                    setContentView(R.layout.activity_sms_login_nobg);   //普通模式
                    // These underline views exist only in this layout, so they are looked up only
                    // here.
                    phoneLineView = findViewById(R.id.v_edit_num);
                    codeLineView = findViewById(R.id.v_edit_codeIv);
                    smsLineView = findViewById(R.id.v_edit_codeSms);
                } else {
                    setContentView(R.layout.activity_sms_login);  //图片模式
                }
            } else {
                setContentView(R.layout.activity_sms_login);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setContentView(R.layout.activity_sms_login);
        }

        // Binding must follow setContentView; before it there are no views to bind.
        ButterKnife.bind(this);
        // Registers onEvent with the application bus, so a CountryDetailEntity posted there
        // updates the country row; it is unregistered in onDestroy.
        MyApplication.getBus().register(this);
        setSlideBack();
        activity = this;
        context = this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Style "1" uses the plain icon, while the image style tints the same icon white.
        if ("1".equals(loginStyle)) {
            iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        } else {
            iv_privacy.setImageDrawable(
                    DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(context, R.color.white)));
        }
        if (getIntent() != null) {
            String phone = getIntent().getStringExtra("phone");
            if (!StringUtils.isEmpty(phone)) {
                et_phone.setText(phone);
            }
            // Defaults to true when the extra is absent, so consent is required unless the caller
            // passes false.
            canStPrivacy = getIntent().getBooleanExtra("canStPrivacy", true);
            if (canStPrivacy) { //展示隐私协议
                tvDescPrivacy.setText("阅读并同意");
                iv_privacy.setVisibility(View.VISIBLE);
            } else {
                iv_privacy.setVisibility(View.GONE);
            }
        }
        bindListeners();
        initDialogs();
        // The loading view stays up until either the captcha request's onAfter dismisses it or a
        // base-setting failure replaces it with a retry state.
        mLoadingView.showLoading(false);
        BackgroundHelper.loadBackground(givBg);
        // The result arrives in onBaseSettingReceived; both the country row and the captcha
        // request wait for it.
        LoginConfigManager.getInstance().requestBaseSetting(this);

    }

    /**
     * Reads the country switch from LoginConfigManager. When it is on, the method shows the
     * country name and default prefix and lets the row open the country picker. It also caps the
     * phone length for that prefix and adds top margins of 25dp above the button and 35dp above
     * the title. When it is off, the row is hidden, style "1" shows a plain phone label, and input
     * is capped at 11 characters.
     */
    private void updateCountryView() {
        if (LoginConfigManager.getInstance().getCountryEnabled() == 1) {
            rl_country.setVisibility(View.VISIBLE);
            tv_country.setText(LoginConfigManager.getInstance().getDefaultCountry());
            tv_phone.setText(LoginConfigManager.getInstance().getDefaultMobilePrefix());
            // The row's click listener is attached only here, so the picker cannot open while
            // countries are disabled.
            rl_country.setOnClickListener(this);
            LinearLayout.LayoutParams loginParams = (LinearLayout.LayoutParams) btn_login.getLayoutParams();
            loginParams.setMargins(0, DensityUtil.dp2px(this, 25), 0, 0);
            btn_login.setLayoutParams(loginParams);
            // The length cap comes from ContactValidator for the default prefix shown in tv_phone.
            InputFilter[] editFilters = {new InputFilter.LengthFilter(ContactValidator.getPhoneLength(LoginConfigManager.getInstance().getDefaultMobilePrefix()))};
            et_phone.setFilters(editFilters);
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            titleParams.setMargins(0, DensityUtil.dp2px(this, 35), 0, 0);
            tvTitle.setLayoutParams(titleParams);
        } else {
            rl_country.setVisibility(View.GONE);
            if (loginStyle.equals("1")) {
                tv_phone.setVisibility(View.VISIBLE);
                tv_phone.setText("手机号");
            } else {
                tv_phone.setVisibility(View.GONE);
            }
            InputFilter[] editFilters = {new InputFilter.LengthFilter(11)};
            et_phone.setFilters(editFilters);
        }
    }


    /**
     * 开启倒计时
     */
    private void startCountdown() {
        // Ticks every 1000 ms over 90000 ms, and the label shows whole seconds left: with 89600 ms
        // left it shows 89600 / 1000 = 89.
        countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_get_message.setText((millisUntilFinished / 1000) + "秒后重获");
            }

            @Override
            public void onFinish() {
                // Must be cleared before the state change, because updateGetMessageState does
                // nothing while a timer is set; otherwise the label would keep its last tick text.
                countDownTimer = null;
                updateGetMessageState(STATE_READY);
            }
        }.start();
    }

    /**
     * Asks the server whether an image captcha is on and, if so, fetches its image. Pass an empty
     * key for the first request and the stored sessKey to refresh. The response overwrites sessKey
     * and imageVerifyState. Any exception while handling it is printed and swallowed.
     */
    public void getAllowOpenImageVerify_v5(String requestSessKey) {
        Map<String, Object> param = new HashMap<>();
        param.put("sessKey", requestSessKey);
        HttpClient.getInstance().create(UserAccountApi.class)
                .getImageVerifyCode(param)
                .enqueue(new ApiCallback<BaseEntity<ImgVerifyCodeEntity>>() {

                    @Override
                    public void onSuc(BaseEntity<ImgVerifyCodeEntity> entity) {
                        try {
                            sessKey = entity.getData().getSessKey();
                            imageVerifyState = entity.getData().getOpen();
                            if (imageVerifyState == 1) {
                                rl_check.setVisibility(View.VISIBLE);
                                // The captcha arrives as a JPEG data URL. Removing the prefix
                                // leaves plain Base64, which Base64.decode turns into image bytes
                                // for BitmapFactory.
                                String imgBase64 = entity.getData().getCaptcha().replace("data:image/jpeg;base64,", "");
                                byte[] input = Base64.decode(imgBase64, Base64.DEFAULT);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(input, 0, input.length);
                                imv_check.setImageBitmap(bitmap);
                                // Tapping the image fetches a new captcha with the current
                                // sessKey. The listener is reattached on each response, replacing
                                // the previous one.
                                imv_check.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getAllowOpenImageVerify_v5(sessKey);
                                    }
                                });
                            } else {
                                rl_check.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int httpcode) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> data, int ret) {

                    }

                    // Dismisses the loading view shown in init, whatever the request's outcome.
                    @Override
                    public void onAfter() {
                        mLoadingView.dismissLoadingView();
                    }
                });
    }

    /**
     * 刷新登录按钮状态
     */
    private void refreshLoginButtonState() {
        // The login button is clickable only when the phone and SMS code are filled, plus the
        // image code whenever imageVerifyState is non-zero. Every field's text watcher calls this
        // method.
        String phoneNumber = "" + et_phone.getText().toString();
        String imgCode = "" + et_check.getText().toString();
        String smsCode = "" + et_check_sms.getText().toString();

        // Any value other than 0 takes the captcha branch below.
        if (imageVerifyState == 0) {  //没有图片验证码
            if (!StringUtils.isEmpty(phoneNumber) && !StringUtils.isEmpty(smsCode)) {
                btn_login.setClickable(true);
            } else {
                btn_login.setClickable(false);
            }
        } else {    //有图片验证码
            if (!StringUtils.isEmpty(phoneNumber) && !StringUtils.isEmpty(smsCode) && !StringUtils.isEmpty(imgCode)) {
                btn_login.setClickable(true);
            } else {
                btn_login.setClickable(false);
            }
        }
    }

    /**
     * With countries enabled, the phone sent is the prefix, a space and the number, so "+1" and
     * "5551234567" become "+1 5551234567". The prefix is also kept as intelCode. Otherwise the
     * bare number is sent and intelCode stays empty. Each early return leaves the inputs enabled
     * and shows no dialog.
     */
    private void submitLogin() {
        String phoneNumber;
        String intelCode = "";
        if (LoginConfigManager.getInstance().getCountryEnabled() == 1) {
            intelCode = tv_phone.getText().toString().trim();
            phoneNumber = intelCode + " " + et_phone.getText().toString().trim();
        } else {
            phoneNumber = et_phone.getText().toString().trim();
        }
        if (LoginConfigManager.getInstance().getCountryEnabled() == 1) {
            // Validation takes the prefix and the raw number separately, not the combined string
            // built above.
            boolean check = ContactValidator.isValidPhoneNumber(tv_phone.getText().toString().trim(), et_phone.getText().toString());
            if (!check) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            // Without countries, the number is checked against ContactValidator.CHINA_CODE.
            boolean check = ContactValidator.isValidPhoneNumber(ContactValidator.CHINA_CODE, et_phone.getText().toString());
            if (!check) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }

        String smsCode = et_check_sms.getText().toString();

        // This can only be empty when countries are off, because the country form always contains
        // the prefix and a space.
        if (StringUtils.isEmpty(phoneNumber)) {
            warningView.showWarning("手机号不能为空！");
            return;
        }

        if (StringUtils.isEmpty(smsCode)) {
            warningView.showWarning("验证码不能为空！");
            return;
        }

        // Returns silently when LoginHelper intercepts this number.
        if (LoginHelper.isLoginIntercepted(context, phoneNumber)) {
            return;
        }

        // 需要勾选隐私协议但尚未勾选时先弹窗
        if (canStPrivacy && !privacyChecked) {
            // The dialog's callback marks consent and calls submitLogin again, so the whole
            // validation repeats before anything is sent.
            showPrivacyDialog();
            return;
        }

        // Inputs are locked and the dialog is shown before the request; the failure callbacks in
        // loginWithSms undo both.
        setInputsEnabled(false);               //禁用界面输入
        loginDialog.show();

        // The tv_country text is passed along so the saved user can record the country when
        // countries are enabled.
        loginWithSms(phoneNumber, smsCode, intelCode, tv_country.getText().toString());
    }

    /**
     * The callback marks consent, updates the icon for the current style and resumes submitLogin,
     * returning null for the Kotlin Unit return type.
     */
    private void showPrivacyDialog() {
        new PrivacyDialog(mContext).show(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                privacyChecked = true;
                if ("1".equals(loginStyle)) {
                    iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                } else {
                    iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_selected), ContextCompat.getColor(context, R.color.white)));
                }
                submitLogin();
                return null;
            }
        });
    }

    /**
     * Builds and validates the same phone string as submitLogin. When a captcha is shown, its
     * answer is required; otherwise imgCode stays null. The SMS field is cleared before sending,
     * so the code typed next belongs to this request.
     */
    private void requestSmsCode() {
        String phoneNumber;
        if (LoginConfigManager.getInstance().getCountryEnabled() == 1) {
            phoneNumber = tv_phone.getText().toString().trim() + " " + et_phone.getText().toString().trim();
            boolean check = ContactValidator.isValidPhoneNumber(tv_phone.getText().toString().trim(), et_phone.getText().toString());
            if (!check) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            phoneNumber = et_phone.getText().toString().trim();
            boolean check = ContactValidator.isValidPhoneNumber(ContactValidator.CHINA_CODE, et_phone.getText().toString());
            if (!check) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }
        String imgCode = null;
        if (imageVerifyState == 1) {
            imgCode = et_check.getText().toString();
            if (StringUtils.isEmpty(imgCode)) {
                warningView.showWarning(getResources().getString(R.string.check_verify_code));
                return;
            }
        }
        sendingDialog.show();
        et_check_sms.setText("");
        sendSmsCode(phoneNumber, imgCode);

    }

    /**
     * Posts phone, captcha answer, type 2 and sessKey. Only ret 0 inside onSuc starts the
     * countdown.
     */
    private void sendSmsCode(String phone, String imageCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", imageCode);
        params.put("type", 2);
        params.put("sessKey", sessKey);

        HttpClient.getInstance().create(UserAccountApi.class)
                .sendVerifyCode(params)
                .enqueue(new ApiCallback<BaseEntity<String>>() {

                    @Override
                    public void onSuc(BaseEntity<String> entity) {
                        try {
                            if (entity.getRet() == 0) {
                                updateGetMessageState(STATE_COUNTING);
                            }
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<String> data, int ret) {
                        // ret 709 opens registration with the typed phone carried over. Any other
                        // non-zero result refreshes the captcha when one is shown and clears the
                        // typed captcha answer.
                        if (ret == 709) {
                            navigateToRegist(true);
                        } else {
                            if (imageVerifyState == 1) {
                                getAllowOpenImageVerify_v5(sessKey);
                            }
                            et_check.setText("");
                        }
                    }


                    @Override
                    public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpcode) {

                    }

                    @Override
                    public void onAfter() {
                        // The null and isShowing checks keep the dismissal from acting on a dialog
                        // that is not up.
                        if (sendingDialog != null && sendingDialog.isShowing()) {
                            sendingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Register type 1 opens one-click registration when ActivityRouter allows it, and phone
     * verification otherwise; the typed phone is passed only when isPhone is true. Any other type
     * opens the user-info form with consent shown. This screen stays open underneath.
     */
    private void navigateToRegist(boolean isPhone) {
        if (LoginConfigManager.getInstance().getRegisterType() == 1) {
            Intent intent;
            if (ActivityRouter.canOneClickRegister(activity)) {
                intent = new Intent(activity, OneClickRegisterActivity.class);
            } else {
                intent = new Intent(activity, RegistIdentifyPhoneActivity.class);
            }
            if (isPhone) {
                intent.putExtra("phone", et_phone.getText().toString());
            }
            startActivity(intent);
        } else {
            startActivity(new Intent(context, RegistUserInfoActivity.class).putExtra("canStPrivacy", true));
        }
    }

    private void initDialogs() {
        // The login button starts non-clickable until the text watchers see enough input. The
        // label starts IDLE, which takes effect because countDownTimer is still null here.
        btn_login.setClickable(false);

        sendingDialog = LoadingDialogFactory.create(this);
        sendingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        sendingDialog.setMessage(getString(R.string.sending));
        loginDialog = LoadingDialogFactory.create(this);
        loginDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loginDialog.setMessage("正在登录");

        updateGetMessageState(STATE_IDLE);
    }

    /**
     * 用验证码登录
     */
    private void loginWithSms(String phone, String verifyCode, String intelCode, String country) {
        // Sends only phone and code. intelCode and country are captured by the callback and
        // written onto the returned user. On ret 0 the session work waits 1000 ms; other results
        // and failures close the dialog and unlock the inputs.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verifyCode", verifyCode);

        HttpClient.getInstance().create(UserAccountApi.class)
                .verifyCodeLogin(params)
                .enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {


                    @Override
                    public void onSuc(final BaseEntity<UserDataEntity> entity) {
                        if (entity.getRet() == 0) {
                            if (entity == null) {
                                return;
                            }
                            // View.postDelayed runs the block on the main thread after one second.
                            btn_login.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    UserDataEntity data = entity.getData();
                                    // Country and prefix are stored on the user only when
                                    // countries are enabled; otherwise both are set to empty
                                    // strings.
                                    if (LoginConfigManager.getInstance().getCountryEnabled() == 1) {
                                        data.setCountry(country + "");
                                        data.setIntelcode(intelCode + "");
                                    } else {
                                        data.setCountry("");
                                        data.setIntelcode("");
                                    }
                                    UserStore.saveUser(context, data, "phone");
                                    // The push user id is read from SessionManager right after
                                    // saveUser stores the user.
                                    PushManager.getInstance().setUserId(String.valueOf(SessionManager.getInstance().getUid()));
                                    // When a session already reports being logged in, logout runs
                                    // first. Its success and failure branches both finish the same
                                    // steps as the else branch: record login info, save the user,
                                    // call LoginActivity.getImAccount, close the screen and
                                    // dismiss the dialog.
                                    if (SessionManager.getInstance().isLogin()) { //已登录时先退出
                                        LoginHelper.logout(new LoginHelper.LogoutCallback() {
                                            @Override
                                            public void onStart() {
                                            }

                                            @Override
                                            public void onSuccess() {
                                                LoginHelper.reportLogin("SMS", data.getUser_id());
                                                LoginHelper.saveLoginInfo(data, phone);
                                                LoginHelper.saveUserInfo(data);
                                                LoginActivity.getImAccount(false, data.getUser_id());
                                                finishActivity();
                                                loginDialog.dismiss();
                                            }

                                            @Override
                                            public void onFailure(String msg) {
                                                LoginHelper.saveLoginInfo(data, phone);
                                                LoginHelper.reportLogin("SMS", data.getUser_id());
                                                LoginHelper.saveUserInfo(data);
                                                LoginActivity.getImAccount(false, data.getUser_id());
                                                finishActivity();
                                                loginDialog.dismiss();
                                            }
                                        });
                                    } else {
                                        LoginHelper.saveLoginInfo(data, phone);
                                        LoginHelper.reportLogin("SMS", data.getUser_id());
                                        LoginHelper.saveUserInfo(data);
                                        LoginActivity.getImAccount(false, data.getUser_id());
                                        finishActivity();
                                        loginDialog.dismiss();
                                    }
                                }
                            }, 1000);
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<UserDataEntity> data, int ret) {
                        // Non-zero results and network failures both restore the form so the user
                        // can retry.
                        loginDialog.dismiss();
                        setInputsEnabled(true);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int httpcode) {
                        setInputsEnabled(true);
                        loginDialog.dismiss();

                    }


                    @Override
                    public void onAfter() {
                    }
                });
    }

    /**
     * 设置界面的输入是否可用
     *
     * @param enabled 是否启用
     */
    private void setInputsEnabled(boolean enabled) {
        // Toggles the phone and captcha fields and the register and forgot links, leaving the SMS
        // field, get-code label and login button as they are. Exceptions are printed and
        // swallowed.
        try {
            if (enabled) {
                et_phone.setEnabled(true);
                tv_regist.setEnabled(true);
                tv_forget.setEnabled(true);
                et_check.setEnabled(true);
            } else {
                et_phone.setEnabled(false);
                et_check.setEnabled(false);
                tv_regist.setEnabled(false);
                tv_forget.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Just finishes, without the result code that finishActivity sets.
        finish();
    }

    private void bindListeners() {
        // Routes the clickable views to onClick. The country row is wired later in
        // updateCountryView, and three ids are wired through ButterKnife's @OnClick.
        tv_regist.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_password_login.setOnClickListener(this);
        registTv.setOnClickListener(this);
        tv_get_message.setOnClickListener(this);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                //获取验证码按钮状态设定
                if (!StringUtils.isEmpty(editable.toString())) {
                    // While a countdown runs, updateGetMessageState ignores these calls, so typing
                    // cannot end the countdown early.
                    updateGetMessageState(STATE_READY);
                } else {
                    updateGetMessageState(STATE_IDLE);
                }
                refreshLoginButtonState();
            }
        });

        et_check.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                //获取验证码按钮状态设定
                if (!StringUtils.isEmpty(et_phone.getText().toString())) {
                    updateGetMessageState(STATE_READY);
                } else {
                    updateGetMessageState(STATE_IDLE);
                }
                refreshLoginButtonState();
            }
        });

        et_check_sms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                refreshLoginButtonState();

            }
        });

        // Focus listeners are added only in style "1", the only layout where the underline views
        // were found.
        if (loginStyle.equals("1")) {  //1-普通模式下多一些额外的处理
            //控制登录输入框失去焦点时下方横线的颜色
            et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        phoneLineView.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        phoneLineView.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        codeLineView.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        codeLineView.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            et_check_sms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        smsLineView.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        smsLineView.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
        }
    }

    @Override
    @OnClick({R.id.tv_service, R.id.tv_privacy, R.id.iv_select_privacy_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_forget:
                ActivityRouter.openForgetPassword(this);
                break;
            case R.id.tv_regist:
            case R.id.tv_regist_login:
                navigateToRegist(false);
                break;
            case R.id.rl_country:
                startActivity(new Intent(this, SelectCountryActivity.class));
                break;
            case R.id.tv_privacy:
                AgreementLauncher.openPrivacyPolicy(mContext);
                break;
            case R.id.tv_service:
                AgreementLauncher.openUserAgreement(mContext);
                break;
            case R.id.iv_select_privacy_login:
                // Flips consent and swaps the icon, tinting it white outside style "1" to match
                // init.
                if (privacyChecked) {
                    privacyChecked = false;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(context, R.color.white)));

                    }
                } else {
                    privacyChecked = true;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_selected), ContextCompat.getColor(context, R.color.white)));
                    }
                }
                break;
            case R.id.btn_login:
                submitLogin();
                break;
            case R.id.tv_get_message:
                //获取验证码
                String phoneNumber = et_phone.getText().toString();
                // These toasts give quick feedback; requestSmsCode still runs its own number
                // validation and captcha check afterwards.
                if (StringUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(activity, "请填写手机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (imageVerifyState == 1 && StringUtils.isEmpty(et_check.getText().toString())) {
                    Toast.makeText(activity, "请先输入图片验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                requestSmsCode();
                break;

            case R.id.tv_password_login:
                // Switches to password login, passing fill_account through with true as the
                // default, then closes this screen.
                Intent intent = new Intent(this, LoginActivity.class);
                if (getIntent() != null) {
                    intent.putExtra("fill_account", getIntent().getBooleanExtra("fill_account", true));
                }
                intent.putExtra("check_login", false);
                intent.putExtra("isPwd", true);
                startActivity(intent);
                this.finish();
                break;
        }
    }

    private void finishActivity() {
        // Opens the main tab first when AppContext asks for it, then returns result code 1001 to
        // the caller and closes.
        if (AppContext.shouldOpenMainTab()) {
            Intent intent = new Intent(this, MainTabActivity.class);
            startActivity(intent);
        }
        setResult(1001);
        activity.finish();
    }

    private void updateGetMessageState(int state) {
        // Applies a label state only when no countdown is running. COUNTING sets the full
        // 90-second text and starts the timer, whose onFinish clears the field and moves back to
        // READY. State values other than the three constants do nothing.
        if (countDownTimer == null) {
            switch (state) {
                case STATE_IDLE:
                    tv_get_message.setClickable(true);
                    if (loginStyle.equals("1")) {
                        tv_get_message.setTextColor(Color.parseColor("#4c9ee8"));
                    } else {
                        tv_get_message.setTextColor(Color.parseColor("#99FFFFFF"));
                    }

                    tv_get_message.setText(R.string.get_sms_code);
                    break;
                case STATE_READY:
                    tv_get_message.setClickable(true);
                    // READY uses the same colour in both styles.
                    tv_get_message.setTextColor(Color.parseColor("#507daf"));
                    tv_get_message.setText(R.string.get_sms_code);
                    break;
                case STATE_COUNTING:
                    tv_get_message.setClickable(false);
                    if (loginStyle.equals("1")) {
                        tv_get_message.setTextColor(Color.parseColor("#554c9ee8"));   //计时中，设置颜色为半透明的4c9ee8
                    } else {
                        tv_get_message.setTextColor(Color.WHITE);
                    }
                    tv_get_message.setText(COUNTDOWN_SECONDS + "秒后重获");
                    startCountdown();
                    break;
            }
        }
    }

    public void onEvent(CountryDetailEntity entity) {
        // Sets the country name and prefix from a bus event; a null entity is ignored.
        if (entity != null) {
            tv_country.setText(entity.getCountry());
            tv_phone.setText(entity.getMobile_prefix());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        ObserverRegistry.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus and the observer registry and cancels a running countdown, so
        // its ticks stop updating the label after destruction.
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        if (pendingTask != null) {
            pendingTask.stop();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ObserverRegistry.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingTask != null) {
            pendingTask.stop();
        }
    }

    @Override
    public void onBaseSettingReceived(boolean success) {
        // On success, fills the country row and makes the first captcha request with an empty key.
        // On failure, shows a failed state whose tap repeats the base-setting request, which calls
        // back into this method.
        if (success) {
            //获取到了基本配置参数
            updateCountryView();
            getAllowOpenImageVerify_v5("");
        } else {
            //获取配置失败
            mLoadingView.showFailed(false, "数据请求失败");
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginConfigManager.getInstance().requestBaseSetting(LoginSmsActivity.this);
                }
            });
        }
    }

    @Override
    public void setAppTheme() {
        // Changes the status bar icons only when the config marks the login status bar white.
        // Icons are dark for style "1", as read through LoginActivity.getLoginStyle, and light
        // otherwise.
        if (ConfigHelper.isLoginStatusWhite(this)) {
            if ("1".equals(LoginActivity.getLoginStyle(this))) {
                setStatusBarIconDark(true);
            } else {
                setStatusBarIconDark(false);
            }
        }
    }


}
