/*
 * Lets a user who signed in with a third-party account bind a phone number by SMS code, then
 * passes the phone and the third-party identity on to ThirdLoginFillUserInfoActivity. On start it
 * reads the third-party extras, waits for the login base settings if they are not loaded, then
 * asks the server for an image-captcha state and a session key, and shows the captcha row when
 * open is 1. Requesting an SMS sends phone, code and sessKey; a ret of 0 starts a 90-second
 * countdown that locks the SMS button, and other results refresh the captcha. The next button
 * checks phone format, SMS code and privacy consent, then has the server check the code before
 * moving on. sessKey and imageVerifyOpen come from the captcha response and are read by the click
 * handler and every later request.
 */
package com.mirinor.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinor.MyApplication;
import com.mirinor.R;
import com.mirinor.base.BaseActivity;
import com.mirinor.entity.login.CountryDetailEntity;
import com.mirinor.entity.login.v5_0.ImgVerifyCodeEntity;
import com.mirinor.wedgit.Button.VariableStateButton;
import com.mirinor.wedgit.WarningView;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;

import app.base.net.callback.ApiCallback;
import app.base.core.user.config.BaseSettingListener;
import app.base.core.user.config.LoginConfigManager;
import app.base.core.widget.dialog.LoadingDialogFactory;
import lib.http.HttpClient;
import lib.common.util.Logger;
import lib.common.util.ResourceHelper;
import com.mirinor.util.StringUtils;
import lib.common.util.prefs.PrefsManager;
import app.common.ContactValidator;
import app.common.AgreementLauncher;
import app.common.ObserverRegistry;
import app.base.core.widget.dialog.SingleButtonDialog;
import app.core.ui.dialog.PrivacyDialog;
import app.network.api.UserAccountApi;
import app.event.ImageCodeRefreshEvent;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import retrofit2.Call;

public class ThirdLoginBindPhoneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_check)
    public EditText etCheck;
    @BindView(R.id.imv_check)
    public ImageView imv_check;
    @BindView(R.id.v_check_divider)
    public View v_check_divider;
    @BindView(R.id.v_phone_divider)
    public View v_phone_divider;
    @BindView(R.id.et_check_sms)
    public EditText etChecksms;
    @BindView(R.id.rl_finish)
    public RelativeLayout rlFinish;
    @BindView(R.id.tv_service)
    public TextView tvService;
    @BindView(R.id.warningview)
    public WarningView warningView;
    @BindView(R.id.tv_get_message)
    public TextView tvGetMessage;
    @BindView(R.id.rl_country)
    public RelativeLayout rlCountry;
    @BindView(R.id.country_divider)
    public View countryDivider;
    @BindView(R.id.tv_country_name)
    public TextView tvCountryName;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.btn_next)
    public VariableStateButton btnNext;
    @BindView(R.id.iv_select_privacy_login)
    public ImageView iv_privacy;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_bind_account)
    public TextView tvBindAccount;

    @BindView(R.id.tv_tip)
    public TextView tv_tip;
    @BindView(R.id.tv_sms_code)
    public TextView tvSmsCode;
    @BindView(R.id.v_sms_divider)
    public View v_sms_divider;
    @BindView(R.id.rl_check)
    public RelativeLayout rl_check;

    /**
     * Built once in initView and shared with SmsRequestCallback, which fills it with the "phone
     * registered" message.
     */
    private SingleButtonDialog tipDialog;
    /**
     * Shown before each SMS request and dismissed by SmsRequestCallback.onAfter.
     */
    private ProgressDialog sendingDialog;
    /**
     * Shown by bindPhone and dismissed in that request's onAfter.
     */
    private ProgressDialog requestDialog;

    /**
     * Session key issued by the captcha endpoint; it is sent with SMS requests and on each captcha
     * refresh, so both use the same server session. Null until the first captcha response arrives.
     */
    private String sessKey;
    /**
     * Set from the captcha response: 1 means an image code must be entered before an SMS can be
     * requested, 0 means it can be skipped; it stays 0 until the server answers.
     */
    private int imageVerifyOpen = 0;
    /**
     * In updateSmsButton, STATE_NORMAL and STATE_ENABLED give the SMS button the same look and
     * clickability.
     */
    private final static int STATE_NORMAL = 1;
    private final static int STATE_ENABLED = 2; // 可用状态
    private final static int STATE_COUNTDOWN = 3; // 倒计时状态
    /**
     * Non-null exactly while a countdown runs; updateSmsButton ignores all state changes while it
     * is set.
     */
    private CountDownTimer countDownTimer; // 倒计时显示
    private static final int COUNTDOWN_SECONDS = 90;
    /**
     * Used only by the first phone watcher; the real input limit comes from the length filter in
     * initCountryView.
     */
    private static final int PHONE_LENGTH = 11;
    public static final String KEY_PHONE = "phone";
    private String unionId;

    private String username;
    private String openId;
    private String loginType;
    private String nickname;
    private String gender;
    private String userIcon;
    /**
     * Toggled by the privacy checkbox or set by accepting PrivacyDialog; bindPhone is not called
     * while it is false.
     */
    private boolean privacyAgreed = false;

    /**
     * Handles the SMS-send response; withoutCaptcha records which path made the request, so
     * captcha refreshes and field clears happen only on the captcha path.
     */
    public static class SmsRequestCallback extends ApiCallback<BaseEntity<String>> {
        private final ThirdLoginBindPhoneActivity activity;
        private final boolean withoutCaptcha;

        public SmsRequestCallback(ThirdLoginBindPhoneActivity activity, boolean withoutCaptcha) {
            this.activity = activity;
            this.withoutCaptcha = withoutCaptcha;
        }

        @Override
        public void onSuc(BaseEntity<String> result) {
            // Only ret 0 starts the countdown; other codes arrive in onOtherRet.
            if (result.getRet() == 0) {
                activity.updateSmsButton(STATE_COUNTDOWN);
            }
        }

        @Override
        public void onOtherRet(BaseEntity<String> result, int ret) {
            String tip = result.getText();
            // 705: 手机号已被注册
            if (ret == 705) {
                // Falls back to a fixed message when the server sends no text with 705.
                if (StringUtils.isEmpty(tip)) {
                    tip = "该手机已被注册";
                }
                activity.tipDialog.setContent("", tip, "确定");
                // The confirm button clears the phone and, on the captcha path, refreshes the
                // captcha and clears both code fields.
                activity.tipDialog.getConfirmButton().setOnClickListener(new DialogDismissListener(this));
                // A captcha is single-use for the session, so a new one is fetched here as well.
                if (!withoutCaptcha) {
                    activity.getAllowOpenImageVerify_v5(activity.sessKey);
                }
            } else {
                // Any other non-zero ret on the captcha path fetches a new captcha and clears both
                // code fields so the user enters fresh ones.
                if (!withoutCaptcha) {
                    activity.getAllowOpenImageVerify_v5(activity.sessKey);
                    activity.etChecksms.setText("");
                    activity.etCheck.setText("");
                }
            }
        }

        /**
         * Network failures are not handled here; only the sending dialog is dismissed in onAfter,
         * and the SMS button keeps its state.
         */
        @Override
        public void onFail(Call<BaseEntity<String>> call, Throwable e, int errno) {
        }

        @Override
        public void onAfter() {
            activity.sendingDialog.dismiss();
        }

        /**
         * Clearing etPhone fires the phone TextWatchers, which reset the SMS button and recheck
         * the next button unless a countdown is running.
         */
        private static class DialogDismissListener implements View.OnClickListener {
            private final SmsRequestCallback callback;

            DialogDismissListener(SmsRequestCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onClick(View v) {
                callback.activity.etPhone.setText("");
                callback.activity.tipDialog.dismiss();
                if (!callback.withoutCaptcha) {
                    callback.activity.getAllowOpenImageVerify_v5(callback.activity.sessKey);
                    callback.activity.etChecksms.setText("");
                    callback.activity.etCheck.setText("");
                }
            }
        }
    }

    /**
     * The next button becomes clickable when both phone and SMS code are non-empty; both branches
     * apply that same test, so the captcha field is never part of it.
     */
    private void refreshNextButton() {
        String phoneNumber = etPhone.getText().toString() + "";
        String captcha = etCheck.getText().toString() + "";
        String smsCode = etChecksms.getText().toString() + "";
        if (imageVerifyOpen == 0) {
            if (StringUtils.isEmpty(phoneNumber)
                    || StringUtils.isEmpty(smsCode)) {
                btnNext.setClickable(false);
            } else {
                btnNext.setClickable(true);
            }
        } else {
            if (StringUtils.isEmpty(phoneNumber)
                    || StringUtils.isEmpty(smsCode)) {
                btnNext.setClickable(false);
            } else {
                btnNext.setClickable(true);
            }
        }
    }


    @Override
    public void init(Bundle savedInstanceState) {
        // Layout and ButterKnife binding must come before initView, since initView uses the bound
        // views.
        setContentView(R.layout.activity_regist_identify_phone);
        setSlideBack();
        ButterKnife.bind(this);
        // The guard stops a second registration with the bus if init runs more than once for this
        // instance.
        if (!MyApplication.getBus().isRegistered(this))
            MyApplication.getBus().register(this);
        initView();
        // These extras are forwarded later, partly to BindAccountActivity and fully to
        // ThirdLoginFillUserInfoActivity on a successful bind.
        unionId = getIntent().getStringExtra("third_login_unionId");
        Logger.e("ThirdLoginBindPhoneActivity", "init===>>mUnionId: " + unionId);

        username = getIntent().getStringExtra("third_login_username");
        loginType = getIntent().getStringExtra("third_login_type");
        openId = getIntent().getStringExtra("third_login_open_id");
        nickname = getIntent().getStringExtra("third_login_nickname");
        gender = getIntent().getStringExtra("third_login_gender");
        userIcon = getIntent().getStringExtra("third_login_usericon");
        Logger.e("ThirdLoginBindPhoneActivity", "init===>mNickname==>" + nickname + "\nthird_login_gender===>" + gender);

        // startVerification needs the base setting (country switch and the like), so it waits for
        // requestBaseSetting when none is cached.
        if (LoginConfigManager.getInstance().hasBaseSetting()) {
            startVerification();
        } else {
            mLoadingView.showLoadingView(true);
            LoginConfigManager.getInstance().requestBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean isSuccess) {
                    mLoadingView.dismissLoadingView();
                    // Runs whether or not isSuccess is true, so the captcha request is always made
                    // after the settings call returns.
                    startVerification();
                }
            });
        }

        // Login tip loads in parallel with the captcha request; neither waits for the other.
        getTip(this);//获取提示
    }

    /**
     * Sets the look and clickability of the "get SMS code" text for one of the three states.
     */
    private void updateSmsButton(int state) {
        // While a countdown runs, every call is ignored; this keeps text edits from unlocking the
        // button early.
        if (countDownTimer != null) {
            return;
        }
        switch (state) {
            case STATE_ENABLED:
                tvGetMessage.setClickable(true);
                tvGetMessage.setTextColor(Color.parseColor("#507DAF"));
                tvGetMessage.setText(R.string.get_sms_code_with_space);
                break;
            case STATE_COUNTDOWN:
                tvGetMessage.setClickable(false);
                tvGetMessage.setTextColor(Color.parseColor("#507daf"));
                // Shows the full 90 seconds at once, because the timer's first tick only replaces
                // this text a moment later.
                tvGetMessage.setText(COUNTDOWN_SECONDS + "秒后重获");
                // Must come after the text is set; from here on countDownTimer is set and the
                // guard above blocks further changes.
                startCountDown();
                break;
            case STATE_NORMAL:
                tvGetMessage.setClickable(true);
                tvGetMessage.setTextColor(Color.parseColor("#507daf"));
                tvGetMessage.setText(R.string.get_sms_code_with_space);
                break;
        }
    }

    @Override
    @OnClick({R.id.rl_finish, R.id.btn_next, R.id.tv_bind_account, R.id.tv_country_name, R.id.tv_get_message, R.id.tv_service, R.id.tv_privacy, R.id.iv_select_privacy_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select_privacy_login:
                // Flips consent and the checkbox image together so the two never disagree.
                if (privacyAgreed) {
                    privacyAgreed = false;
                    iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                } else {
                    privacyAgreed = true;
                    iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                }
                break;
            case R.id.rl_finish:
                finish();
                break;
            // Opens BindAccountActivity with the third-party extras; this screen stays open
            // beneath it.
            case R.id.tv_bind_account: {
                Intent bindIntent = new Intent(mContext, BindAccountActivity.class);
                bindIntent.putExtra("third_login_username", username);
                bindIntent.putExtra("third_login_unionId", unionId);
                bindIntent.putExtra("third_login_open_id", openId);
                bindIntent.putExtra("third_login_type", loginType);
                bindIntent.putExtra("third_login_nickname", nickname);
                bindIntent.putExtra("third_login_gender", gender);
                mContext.startActivity(bindIntent);
                break;
            }
            // The chosen country comes back as a CountryDetailEntity on the event bus, handled by
            // onEvent.
            case R.id.tv_country_name:
                Intent intent = new Intent(ThirdLoginBindPhoneActivity.this, SelectCountryActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_get_message:

                // Only checks that the phone is non-empty; the number's format is checked later in
                // validateAndBindPhone.
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    Toast.makeText(mContext, "请填写手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else if (imageVerifyOpen == 1) {
                    if (StringUtils.isEmpty(etCheck.getText().toString())) {
                        Toast.makeText(mContext, "请先输入图片验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    requestSmsWithCaptcha();
                } else if (imageVerifyOpen == 0) {
                    requestSmsWithoutCaptcha();

                }
                break;
            case R.id.btn_next:
                // All checks and the bind request happen inside validateAndBindPhone.
                validateAndBindPhone();
                break;
            case R.id.tv_service:
                AgreementLauncher.openUserAgreement(mContext);
                break;
            case R.id.tv_privacy:
                AgreementLauncher.openPrivacyPolicy(mContext);
                break;
            default:
                break;
        }
    }

    @Override
    public void setAppTheme() {

    }


    @Override
    public void onBackPressed() {
        // Closes the screen directly, skipping the default back handling.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so the two stay paired.
        ObserverRegistry.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus registered in init.
        MyApplication.getBus().unregister(this);

        // Cancels a running countdown so it no longer updates views after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ObserverRegistry.getInstance().unregister(this);
    }

    /**
     * Updates the country name and prefix label; the prefix text is what later gets joined to the
     * number when country is on.
     */
    public void onEvent(CountryDetailEntity event) {
        if (event != null) {
            tvCountryName.setText(event.getCountry());
            tvPhone.setText(event.getMobile_prefix());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * 获得允许打开图片验证码API
     */
    public void getAllowOpenImageVerify_v5(final String sessKey) {
        Map<String, Object> params = new HashMap<>();
        params.put("sessKey", sessKey);
        HttpClient.getInstance().create(UserAccountApi.class).getImageVerifyCode(params).enqueue(new ApiCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> resultEntity) {
                try {
                    // Replaces the stored key, so later SMS requests carry the session this
                    // captcha belongs to.
                    ThirdLoginBindPhoneActivity.this.sessKey = resultEntity.getData().getSessKey();
                    imageVerifyOpen = resultEntity.getData().getOpen();
                    // Only open == 1 shows the row; any other value hides it.
                    if (imageVerifyOpen == 1) {
                        rl_check.setVisibility(View.VISIBLE);
                        String base64String = resultEntity.getData().getCaptcha();
                        // Drops the JPEG data-URI prefix so only the Base64 payload is decoded;
                        // other prefixes are left in the string.
                        base64String = base64String.replace("data:image/jpeg;base64,", "");
                        byte[] bitmapArray;
                        bitmapArray = Base64.decode(base64String, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                        imv_check.setImageBitmap(bitmap);
                        // Tapping the image requests a new captcha under the current session key.
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(ThirdLoginBindPhoneActivity.this.sessKey);
                            }
                        });
                    } else {
                        rl_check.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mLoadingView.dismissLoadingView();

            }

            @Override
            public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable e, int errno) {
                try {
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(errno);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(ThirdLoginBindPhoneActivity.this.sessKey);
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> resultEntity, int ret) {
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Asks for a new captcha under the same session and clears both code fields, since an old SMS
     * code is tied to the old captcha.
     */
    public void onEvent(ImageCodeRefreshEvent event) {
        getAllowOpenImageVerify_v5(sessKey);
        etCheck.setText("");
        etChecksms.setText("");
    }

    /**
     * Loads the login tip shown above the form; failures and other ret values leave the tip view
     * unchanged.
     */
    public void getTip(final Context context) {
        HttpClient.getInstance().create(UserAccountApi.class).getInitLogin().enqueue(new ApiCallback<BaseEntity<FindPwdEntity>>() {
            @Override
            public void onSuc(BaseEntity<FindPwdEntity> result) {
                if (!TextUtils.isEmpty(result.getData().getLogin_tip())) {
                    tv_tip.setVisibility(View.VISIBLE);
                    // The second setMovementMethod replaces the first; LinkMovementMethod extends
                    // ScrollingMovementMethod, so the tip both scrolls and has clickable links.
                    tv_tip.setMovementMethod(ScrollingMovementMethod.getInstance());
                    tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
                    tv_tip.setText(Html.fromHtml(result.getData().getLogin_tip()));
                } else {
                    // INVISIBLE, not GONE, so the tip still takes up its space and the layout does
                    // not shift.
                    tv_tip.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<FindPwdEntity>> call, Throwable e, int errno) {

            }

            @Override
            public void onOtherRet(BaseEntity<FindPwdEntity> result, int ret) {

            }

            @Override
            public void onAfter() {

            }
        });
    }


    /**
     * Sets the start state of the form and wires every text and focus listener; runs before any
     * server data arrives.
     */
    private void initView() {
        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        tipDialog = new SingleButtonDialog(mContext);
        // Next stays disabled until refreshNextButton finds both phone and SMS code filled.
        btnNext.setClickable(false);
        // Hidden until the captcha response reports open == 1.
        rl_check.setVisibility(View.GONE);

        sendingDialog = LoadingDialogFactory.create(mContext);
        sendingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        sendingDialog.setMessage(getString(R.string.sending));

        requestDialog = LoadingDialogFactory.create(mContext);
        requestDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        requestDialog.setMessage("请求中...");

        // countDownTimer is still null here, so this call is not blocked by the guard.
        updateSmsButton(STATE_NORMAL);
        initCountryView();
        rlFinish.setOnClickListener(this);
        // Enables the SMS button when the trimmed phone is exactly 11 characters, e.g.
        // "13800000000" enables it and "1380000000" does not.
        etPhone.addTextChangedListener(new TextWatcher() {//手机号输入变化监听


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString().trim();
                if (content.length() == PHONE_LENGTH) {
                    updateSmsButton(STATE_ENABLED);
                } else {
                    updateSmsButton(STATE_NORMAL);
                }
            }
        });

        // Registered after the length-based watcher, so its state is applied last on each edit:
        // any non-empty phone enables the button, empty resets it.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both branches do the same thing, so imageVerifyOpen does not change the outcome
                // here.
                if (imageVerifyOpen == 0) {
                    if (!StringUtils.isEmpty(editable.toString())) {
                        updateSmsButton(STATE_ENABLED);
                    } else {
                        updateSmsButton(STATE_NORMAL);

                    }
                } else {
                    if (!StringUtils.isEmpty(editable.toString())) {
                        updateSmsButton(STATE_ENABLED);
                    } else {
                        updateSmsButton(STATE_NORMAL);

                    }
                }
                // Rechecks next-button clickability after each phone edit.
                refreshNextButton();
            }
        });


        // Editing the image code enables the SMS button when the phone is non-empty or captcha is
        // off, and otherwise resets it to normal.
        etCheck.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(etPhone.getText().toString()) || imageVerifyOpen == 0) {
                    updateSmsButton(STATE_ENABLED);
                } else {
                    updateSmsButton(STATE_NORMAL);
                }
                refreshNextButton();
            }
        });

        // Only the next button depends on the SMS code field.
        etChecksms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshNextButton();
            }
        });

        // The three focus listeners switch each field's divider color to show which field has
        // focus.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_phone_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_phone_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });

        etCheck.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
        etChecksms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_sms_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_sms_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });

    }

    /**
     * When the country switch is 1, shows the picker with the default country and prefix;
     * otherwise hides it and labels the field with a fixed string.
     */
    private void initCountryView() {
        if (LoginConfigManager.getInstance().getCountryEnabled() == 1) {
            rlCountry.setVisibility(View.VISIBLE);
            countryDivider.setVisibility(View.VISIBLE);
            tvCountryName.setText(LoginConfigManager.getInstance().getDefaultCountry());
            tvPhone.setText(LoginConfigManager.getInstance().getDefaultMobilePrefix());
            tvCountryName.setOnClickListener(this);
            // Limits input to the length ContactValidator gives for the default prefix; this limit
            // is not recalculated when onEvent changes country.
            InputFilter[] filters = {new InputFilter.LengthFilter(ContactValidator.getPhoneLength(LoginConfigManager.getInstance().getDefaultMobilePrefix()))};
            etPhone.setFilters(filters);
        } else {
            rlCountry.setVisibility(View.GONE);
            countryDivider.setVisibility(View.GONE);
            tvPhone.setText(ResourceHelper.getString(R.string.login_sms_account));
            // Without a country picker, the limit uses the China country code length.
            InputFilter[] filters = {new InputFilter.LengthFilter(ContactValidator.getPhoneLength(ContactValidator.CHINA_CODE))};
            etPhone.setFilters(filters);
        }
    }


    /**
     * Counts down 90 s with a 1 s tick; the tick text uses integer seconds, e.g. 89400 ms left
     * shows "89秒后重获".
     */
    private void startCountDown() {
        countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetMessage.setText(millisUntilFinished / 1000 + "秒后重获");
            }

            @Override
            public void onFinish() {
                // Cleared before updateSmsButton, because that method returns early while the
                // timer is non-null and the button would otherwise stay locked.
                countDownTimer = null;
                updateSmsButton(STATE_ENABLED);
            }
        }.start();
    }

    /**
     * Shows the loading view, which the captcha callback later dismisses or turns into a retry
     * view.
     */
    private void startVerification() {
        mLoadingView.showLoading();
        // An empty key starts a new captcha session; the key from the response is stored in
        // sessKey.
        getAllowOpenImageVerify_v5("");
        initInputHints();
    }

    private void requestSmsWithoutCaptcha() {
        // With country on, the value is prefix, one space, then number, e.g. prefix "44" and
        // number "7700900000" give "44 7700900000"; otherwise the trimmed number alone.
        String phoneNumber = LoginConfigManager.getInstance().getCountryEnabled() == 1 ? tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim() : etPhone.getText().toString().trim();
        String textSms = etChecksms.getText().toString();
        sendingDialog.show();
        // The code value sent here is the SMS code field's current text, and withoutCaptcha true
        // keeps the callback from refreshing the captcha or clearing fields.
        requestSmsCode(phoneNumber, textSms, true); // withoutCaptcha = true

    }

    private void requestSmsWithCaptcha() {
        String phoneNumber = LoginConfigManager.getInstance().getCountryEnabled() == 1 ? tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim() : etPhone.getText().toString().trim();
        String captcha = etCheck.getText().toString();
        // A second emptiness check that shows a warning view instead of a toast, for calls that
        // skip the onClick check.
        if (StringUtils.isEmpty(captcha)) {
            warningView.showWarning("请先填写图片验证码");
            return;
        }

        // Clears any previous SMS code, since a new one is being requested.
        etChecksms.setText("");
        sendingDialog.show();
        requestSmsCode(phoneNumber, captcha, false); // withoutCaptcha = false
    }

    /**
     * Sends phone, code, type and the stored sessKey; the callback owns the sending dialog from
     * here on.
     */
    private void requestSmsCode(String phoneNumber, String captcha, boolean withoutCaptcha) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phoneNumber);
        params.put("code", captcha);
        params.put("type", 0);
        params.put("sessKey", sessKey);
        HttpClient.getInstance().create(UserAccountApi.class)
                .sendVerifyCode(params)
                .enqueue(new SmsRequestCallback(this, withoutCaptcha));
    }

    /**
     * Runs the checks in order: phone non-empty, phone valid for the prefix, SMS code non-empty,
     * privacy consent. It stops at the first failure with a warning, and bindPhone runs only when
     * all pass.
     */
    private void validateAndBindPhone() {
        String phone;
        // Built the same way as in the SMS requests, so the server sees the same phone string for
        // send and check.
        if (LoginConfigManager.getInstance().getCountryEnabled() == 1) {
            phone = tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim();
        } else {
            phone = etPhone.getText().toString().trim();
        }

        String code = etChecksms.getText().toString();

        if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
            warningView.showWarning("手机号不能为空！");
            return;
        }

        // With country on, the number is checked against the displayed prefix; otherwise against
        // the China code.
        if (LoginConfigManager.getInstance().getCountryEnabled() == 1) {
            if (!ContactValidator.isValidPhoneNumber(tvPhone.getText().toString().trim(), etPhone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            if (!ContactValidator.isValidPhoneNumber(ContactValidator.CHINA_CODE, etPhone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }

        }

        if (StringUtils.isEmpty(code)) {
            warningView.showWarning("验证码不能为空！");
            return;
        }
        // Without consent, the dialog is shown and the bind goes ahead only from its accept
        // callback.
        if (!privacyAgreed) {
            PrivacyDialog privacyDialog = new PrivacyDialog(mContext);
            privacyDialog.show(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    privacyAgreed = true;
                    iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    // Uses the phone and code captured before the dialog opened, not the fields'
                    // contents at the moment the user accepts.
                    bindPhone(phone, code);
                    return null;
                }
            });
            return;
        }
        bindPhone(phone, code);
    }


    /**
     * Sets the phone label, hint and phone input type once the base setting is known.
     */
    private void initInputHints() {
        boolean countryEnabled = LoginConfigManager.getInstance().getCountryEnabled() == 1;
        if (!countryEnabled) {
            // With country on, the label keeps the prefix set by initCountryView, so it is only
            // replaced here when country is off.
            tvPhone.setText(getString(R.string.verify_phone));
        }
        etPhone.setHint("输入" + getString(R.string.verify_phone));
        tvSmsCode.setText("短信验证码");
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * Has the server check the SMS code against the phone; on ret 0 it opens
     * ThirdLoginFillUserInfoActivity and leaves this screen on the back stack.
     */
    private void bindPhone(String phone, String code) {
        requestDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verifyCode", code);
        HttpClient.getInstance().create(UserAccountApi.class).checkVerifyCode(params).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> result) {
                if (result.getRet() == 0) {
                    // Stores the logged-in flag before the next screen opens.
                    PrefsManager.getInstance().putBoolean("is_logined", true);
                    // comeType "phone" plus the phone and every third-party extra from init are
                    // passed on.
                    Intent intent = new Intent(mContext, ThirdLoginFillUserInfoActivity.class);
                    intent.putExtra("comeType", "phone");
                    intent.putExtra("phone", phone);
                    intent.putExtra("third_login_unionId", unionId);
                    intent.putExtra("third_login_open_id", openId);
                    intent.putExtra("third_login_type", loginType);
                    intent.putExtra("third_login_username", username);
                    intent.putExtra("third_login_nickname", nickname);
                    intent.putExtra("third_login_gender", gender);
                    intent.putExtra("third_login_usericon", userIcon);
                    startActivity(intent);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable e, int errno) {

            }

            // A rejected code brings a new captcha under the same session and clears the image
            // code, while the SMS code field is kept.
            @Override
            public void onOtherRet(BaseEntity<String> result, int ret) {
                getAllowOpenImageVerify_v5(sessKey);
                etCheck.setText("");
            }

            @Override
            public void onAfter() {
                // Dismisses the dialog opened at the start of bindPhone.
                requestDialog.dismiss();
            }
        });


    }
}
