/*
 * First step of phone registration. It picks a layout from the configured login style, then waits
 * for the base login settings, then builds the form. Next it asks the server whether an image
 * captcha is required. It checks the phone number, the captcha answer and privacy consent, then
 * requests an SMS code. On success it hands the phone string to RegistFillCodeActivity. The
 * methods share several fields: sessKey, imageVerifyOpen, countryCode, phoneMode and
 * privacyChecked. init must choose the layout before binding, and setupViews must run initView
 * before initListeners. Bus events can later change the chosen country or force a captcha refresh.
 */
package com.mirinor.activity.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinor.MyApplication;
import com.mirinor.R;
import com.mirinor.activity.LoginActivity;
import com.mirinor.base.BaseActivity;
import com.mirinor.entity.login.CountryDetailEntity;
import com.mirinor.entity.login.v5_0.ImgVerifyCodeEntity;
import com.mirinor.wedgit.Button.VariableStateButton;
import com.mirinor.wedgit.WarningView;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;

import app.base.net.callback.ApiCallback;
import base.util.ThemeHelper;
import app.base.core.user.config.BaseSettingListener;
import app.base.core.user.config.LoginConfigManager;
import app.base.core.widget.dialog.LoadingDialogFactory;
import com.mirinor.util.StringUtils;
import app.common.ContactValidator;
import app.common.AgreementLauncher;
import lib.module.util.BackgroundHelper;
import app.common.ObserverRegistry;
import app.core.ui.dialog.PrivacyDialog;
import app.network.api.UserAccountApi;
import app.dialog.ConfirmDialog;
import app.event.ImageCodeRefreshEvent;
import lib.http.HttpClient;
import app.base.util.drawable.DrawableTintUtils;
import retrofit2.Call;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * init overrides BaseActivity. mLoadingView and mContext, used throughout, come from the base
 * class and are not declared here.
 */
public class RegistIdentifyPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.warningview)
    public WarningView mWarningView;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.next)
    public VariableStateButton next;
    @BindView(R.id.rl_select_country)
    public RelativeLayout rl_select_country;//国籍
    @BindView(R.id.rl_check)
    public RelativeLayout rl_check;//验证码背景
    @BindView(R.id.tv_country)
    public TextView tv_country;
    @BindView(R.id.tv_country_code)
    public TextView tv_country_code;
    @BindView(R.id.rl_national_phone)
    public RelativeLayout rl_national_phone;
    @BindView(R.id.et_check)
    public EditText et_check;
    @BindView(R.id.imv_check)
    public ImageView imv_check;//验证码
    /**
     * The phone field used when phoneMode is 1, next to the country picker. In any other mode
     * etPhone is used instead.
     */
    @BindView(R.id.et_national_phone)
    public EditText mPhoneEditText;
    @BindView(R.id.tv_service)
    public TextView tv_service;//协议
    @BindView(R.id.giv_bg)
    public ImageView givBg;
    @BindView(R.id.tv_des_privacy)
    public TextView tv_des_privacy;//复选框文案
    /**
     * Its icon is swapped whenever privacyChecked changes, and it starts unchecked in initView.
     */
    @BindView(R.id.iv_isselect_privacy_register)
    public ImageView iv_isselect_privacy;//复选框
    @BindView(R.id.tv_tip)
    public TextView tv_tip;

    /**
     * Set from the captcha response. When it is 1, submitPhone demands an answer and the watchers
     * require text in et_check before enabling next. At 0, the value before any response arrives,
     * no captcha is required.
     */
    private int imageVerifyOpen = 0;//allow_open_image_verify
    /**
     * Next submits only while this is true. The checkbox toggles it, and the PrivacyDialog
     * callback sets it.
     */
    private boolean privacyChecked = false;
    /**
     * These views are found by hand only in the style "1" layout and stay null otherwise. That is
     * why each use of them sits behind a loginStyle "1" check.
     */
    public TextView tvPhone;
    public LinearLayout llPhone;
    public View vEditNum;
    public View vEditNnum;
    public View vEditCode;
    public View lineEditCode;

    private final static int PHONE_LENGTH = 11;
    private final static int CODE_LENGTH = 6;
    private final static int COUNTDOWN_SECONDS = 60;
    /**
     * Taken from LoginConfigManager.getCountryEnabled. A value of 1 means the country picker and
     * mPhoneEditText are used; any other value means etPhone alone.
     */
    private int phoneMode;
    private ProgressDialog progressDialog;//进度框
    private String phoneNumber;

    /**
     * Country code digits without "+", passed to ContactValidator. It starts as "86" and is
     * replaced by the default prefix or a chosen country; for example "+852" becomes "852".
     */
    private String countryCode = "86";

    public static final String CN_CODE = "86";
    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";
    public static final String KEY_UNIONID = "unionid";
    /**
     * Defaults to "2" and is replaced by the configured style when that is non-null. It decides
     * the layout, the checkbox icon tint and whether focus highlighting is set up.
     */
    public String loginStyle = "2";
    public static final String KEY_NAME = "name";

    private AlertDialog alertDialog; //信息提示
    private ConfirmDialog dialog;

    /**
     * Session key returned by each captcha request. It is sent back when refreshing the captcha
     * and with the SMS request, and it is empty until the first response.
     */
    private String sessKey = "";

    @Override
    public void init(Bundle savedInstanceState) {
        // The config lookup walks a chain of getters. Any exception falls back to the standard
        // layout, so the screen still opens.
        try {
            Login login = ConfigProvider.getInstance(RegistIdentifyPhoneActivity.this).getConfig().getBase_setting().getLogin();
            if (login != null) {
                loginStyle = login.getStyle() != null ? login.getStyle() : loginStyle;
                // Style "1" uses the no-background layout. Its divider and label views are not
                // bound fields, so they are looked up directly here.
                if (loginStyle.equals("1")) {
                    setContentView(R.layout.activity_regist_nobg);
                    llPhone = findViewById(R.id.ll_phone);
                    tvPhone = findViewById(R.id.tv_phone);
                    vEditNum = findViewById(R.id.v_edit_num);
                    lineEditCode = findViewById(R.id.line_edit_code);
                    vEditNnum = findViewById(R.id.v_edit_nnum);
                    vEditCode = findViewById(R.id.v_edit_code);
                } else {
                    setContentView(R.layout.activity_regist);
                }
            } else {
                setContentView(R.layout.activity_regist);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setContentView(R.layout.activity_regist);
        }

        setSlideBack();
        // Binding must follow setContentView so that ButterKnife resolves ids against whichever
        // layout was chosen.
        ButterKnife.bind(this);
        // The guard avoids a second registration. The bus delivers ImageCodeRefreshEvent and
        // CountryDetailEntity to the onEvent methods below.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // setupViews reads phone mode, default country and prefix from LoginConfigManager. Until
        // base settings exist, a loading view with a back action covers the screen. The callback
        // calls setupViews whether isSuccess is true or false.
        if (LoginConfigManager.getInstance().hasBaseSetting()) { // 已获取基础设置
            setupViews();
        } else { // 没有获取基础设置，先获取基础设置，再初始化界面
            mLoadingView.setBackView(v -> finish(), ThemeHelper.getLoadingStyle(this));
            mLoadingView.showLoading(false);
            LoginConfigManager.getInstance().requestBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean isSuccess) {
                    mLoadingView.dismissLoadingView();
                    mLoadingView.removeBackView();
                    setupViews();
                }
            });
        }
        // The tip request does not depend on base settings, so it starts right away.
        getTip(this);
    }

    /**
     * initView must run first because it sets phoneMode and the field visibilities that the
     * listeners and texts rely on. The loading view shown here is dismissed by the captcha
     * response, or replaced by the failed view. The empty key asks the server for a fresh session.
     */
    private void setupViews() {
        initView();
        initListeners();
        mLoadingView.showLoading(false);
        getAllowOpenImageVerify_v5("");
        setupTexts();
    }


    /**
     * A single handler for the bound clickable views, dispatched on view id.
     */
    @OnClick({R.id.rl_finish, R.id.next, R.id.rl_select_country, R.id.tv_service, R.id.iv_isselect_privacy_register, R.id.tv_privacy})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_select_country:
                startActivity(new Intent(this, SelectCountryActivity.class));
                break;
            case R.id.tv_service:
                AgreementLauncher.openUserAgreement(mContext);
                break;
            case R.id.tv_privacy:
                AgreementLauncher.openPrivacyPolicy(mContext);
                break;
            // Flips consent and redraws the icon. Style "1" uses the icons as they are, while
            // other styles tint the same icons white.
            case R.id.iv_isselect_privacy_register:
                if (privacyChecked) {
                    privacyChecked = false;
                    if ("1".equals(loginStyle)) {
                        iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        iv_isselect_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext, R.color.white)));
                    }
                } else {
                    privacyChecked = true;
                    if ("1".equals(loginStyle)) {
                        iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        iv_isselect_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_selected), ContextCompat.getColor(mContext, R.color.white)));
                    }
                }
                break;
            case R.id.rl_finish:
                finish();
                break;
            // Without consent, PrivacyDialog is shown. The callback passed to it records consent,
            // updates the icon and submits, so one tap can both agree and send. Returning null
            // meets the Kotlin Function0<Unit> signature from Java.
            case R.id.next:
                if (privacyChecked) {
                    submitPhone();
                } else {
                    PrivacyDialog dialog = new PrivacyDialog(mContext);
                    dialog.show(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            privacyChecked = true;
                            if ("1".equals(loginStyle)) {
                                iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                            } else {
                                iv_isselect_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_selected), ContextCompat.getColor(mContext, R.color.white)));
                            }
                            submitPhone();
                            return null;
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the field that matches phoneMode, then checks in order: empty number, number invalid
     * for countryCode, captcha open but unanswered. The first failure shows a warning and stops.
     * For example, with label "+86" and number "13912345678", sendSmsCode gets "+86 13912345678";
     * with an empty label it gets the bare number.
     */
    private void submitPhone() {
        if (phoneMode == 1) {
            phoneNumber = mPhoneEditText.getText().toString().trim();
        } else {
            phoneNumber = etPhone.getText().toString().trim();
        }
        if (StringUtils.isEmpty(phoneNumber)) {
            mWarningView.showWarning(getResources().getString(R.string.input_phone));
        } else if (!ContactValidator.isValidPhoneNumber(countryCode, phoneNumber)) {
            mWarningView.showWarning(getString(R.string.mobile_num_no_full));
        } else if (imageVerifyOpen == 1 && StringUtils.isEmpty(et_check.getText().toString())) {//如果验证码开启并未输入验证码
            mWarningView.showWarning(getResources().getString(R.string.input_image_code));
        } else {
            sendSmsCode(StringUtils.isEmpty(tv_country_code.getText().toString()) ? phoneNumber : tv_country_code.getText().toString() + " " + phoneNumber);
        }
    }

    /**
     * Clickability is recomputed on each edit. Taps on next are only gated here, and submitPhone
     * still validates everything.
     */
    private void initListeners() {
        mPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables next when the trimmed number is non-empty and, if the captcha is open,
                // et_check also has text.
                if (s.toString().trim().length() > 0) {
                    if (imageVerifyOpen == 1) {
                        if (et_check.getText().toString().length() > 0) {
                            next.setClickable(true);
                        } else {
                            next.setClickable(false);
                        }
                    } else {
                        next.setClickable(true);
                    }
                } else {
                    next.setClickable(false);
                }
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
            public void afterTextChanged(Editable s) {
                int codeLength = s.toString().trim().length();
                int nationalPhoneLength = mPhoneEditText.getText().toString().length();
                int phoneLength = etPhone.getText().toString().length();
                // Unlike the phone watchers, this one checks both phone fields whatever the mode.
                // With the captcha closed, any code edit enables next.
                if ((codeLength > 0 && nationalPhoneLength > 0) || (codeLength > 0 && phoneLength > 0) || imageVerifyOpen == 0) {
                    next.setClickable(true);
                } else {
                    next.setClickable(false);
                }
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    if (imageVerifyOpen == 1) {
                        if (et_check.getText().toString().length() > 0) {
                            next.setClickable(true);
                        } else {
                            next.setClickable(false);
                        }
                    } else {
                        next.setClickable(true);
                    }
                } else {
                    next.setClickable(false);
                }
            }
        });

        // Focus highlighting applies only in style "1", because the divider views it colours exist
        // only in that layout.
        if (loginStyle.equals("1")) {

            mPhoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        vEditNnum.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        vEditNnum.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });

            et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        vEditCode.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        vEditCode.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });

            etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        vEditNum.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        vEditNum.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
        }

    }

    /**
     * Title and button text insert resource strings into fixed Chinese templates. etPhone gets a
     * phone keypad and a hint chosen by style.
     */
    private void setupTexts() {
        tvTitle.setText(String.format("输入%s", getString(R.string.verify_phone)));
        if (loginStyle.equals("1")) {
            etPhone.setHint(getString(R.string.input_phone));
        } else {
            etPhone.setHint(getString(R.string.verify_phone));
        }
        next.setText(String.format("获取%s验证码", getString(R.string.sms)));
        etPhone.setInputType(EditorInfo.TYPE_CLASS_PHONE);
    }


    /**
     * Sets up the form before the listeners exist. Next starts unclickable.
     */
    private void initView() {
        tv_des_privacy.setText("阅读并同意");
        BackgroundHelper.loadBackground(givBg);
        next.setClickable(false);
        dialog = new ConfirmDialog(mContext);
        phoneMode = LoginConfigManager.getInstance().getCountryEnabled();
        // Country mode hides etPhone, shows the picker and the national number field, and fills
        // them from the default country and prefix.
        if (phoneMode == 1) {
            etPhone.setVisibility(View.GONE);
            if (loginStyle.equals("1")) {
                llPhone.setVisibility(View.GONE);
                vEditNum.setVisibility(View.GONE);
            }
            rl_select_country.setVisibility(View.VISIBLE);
            rl_national_phone.setVisibility(View.VISIBLE);

            tv_country.setText(LoginConfigManager.getInstance().getDefaultCountry());
            tv_country_code.setText(LoginConfigManager.getInstance().getDefaultMobilePrefix());
            if (!StringUtils.isEmpty(LoginConfigManager.getInstance().getDefaultMobilePrefix())) {
                countryCode = LoginConfigManager.getInstance().getDefaultMobilePrefix().replace("+", "");
            }
            // The maximum length comes from ContactValidator for the default prefix and is applied
            // to both phone fields. A country chosen later does not change this filter.
            InputFilter lengthFilter = new InputFilter.LengthFilter(ContactValidator.getPhoneLength(LoginConfigManager.getInstance().getDefaultMobilePrefix()));
            InputFilter[] filters = new InputFilter[]{lengthFilter};
            etPhone.setFilters(filters);
            mPhoneEditText.setFilters(filters);
        } else {
            etPhone.setVisibility(View.VISIBLE);
            rl_select_country.setVisibility(View.GONE);
            rl_national_phone.setVisibility(View.GONE);
            if (loginStyle.equals("1")) {
                tvPhone.setVisibility(View.VISIBLE);
                lineEditCode.setVisibility(View.GONE);
                vEditNnum.setVisibility(View.GONE);
            }
            // Without country selection, the length limit uses ContactValidator.CHINA_CODE.
            InputFilter lengthFilter = new InputFilter.LengthFilter(ContactValidator.getPhoneLength(ContactValidator.CHINA_CODE));
            InputFilter[] filters = new InputFilter[]{lengthFilter};
            etPhone.setFilters(filters);
            mPhoneEditText.setFilters(filters);
        }

        // Starts unchecked to match privacyChecked being false.
        if ("1".equals(loginStyle)) {
            iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        } else {
            iv_isselect_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext, R.color.white)));
        }

        // A phone number passed in the intent prefills the field shown in this phone mode and
        // enables next right away.
        if (getIntent() != null) {
            String phone = getIntent().getStringExtra("phone");
            if (!TextUtils.isEmpty(phone)) {
                (phoneMode == 1 ? mPhoneEditText : etPhone).setText(phone);
                next.setClickable(true);
            }
        }
    }

    /**
     * 获取是否开启图片验证码 V5.0
     */
    private void getAllowOpenImageVerify_v5(String requestSessKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("sessKey", requestSessKey);
        HttpClient.getInstance().create(UserAccountApi.class).getImageVerifyCode(map).enqueue(new ApiCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> data) {
                try {
                    RegistIdentifyPhoneActivity.this.sessKey = data.getData().getSessKey();
                    imageVerifyOpen = data.getData().getOpen();
                    // Only an open captcha shows the row and decodes the image. Tapping the image
                    // asks for a new one with the current session key.
                    if (imageVerifyOpen == 1) { //如果开启显示出图片验证码
                        rl_check.setVisibility(View.VISIBLE);
                        // The captcha arrives as a data URI, so its prefix is stripped before
                        // Base64 decoding. Any exception here, such as a null payload, is only
                        // printed; the loading view is dismissed either way.
                        String captcha = data.getData().getCaptcha().replace("data:image/jpeg;base64,", "");
                        byte[] imageBytes = Base64.decode(captcha, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        imv_check.setImageBitmap(bitmap);
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(sessKey);
                            }
                        });
                    } else { //如果没开启隐藏掉图片验证码
                        rl_check.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int httpCode) {
                try {
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(false, httpCode);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(sessKey);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> data, int ret) {
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode(final String phone) {
        String code = et_check.getText().toString();
        if (progressDialog == null) {
            progressDialog = LoadingDialogFactory.create(mContext);
            progressDialog.setMessage(getString(R.string.sending));
        }
        progressDialog.show();

        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("type", 0);
        map.put("sessKey", sessKey);
        HttpClient.getInstance().create(UserAccountApi.class).sendVerifyCode(map).enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> data) {
                try {
                    // Only ret 0 moves on. The same phone string, including any prefix, goes to
                    // RegistFillCodeActivity as "regist_phone", and finishing keeps back
                    // navigation from returning here.
                    if (data.getRet() == 0) {
                        Intent intent = new Intent(RegistIdentifyPhoneActivity.this, RegistFillCodeActivity.class);
                        intent.putExtra("regist_phone", phone);
                        startActivity(intent);
                        finish();
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<String> data, int ret) {
                // A missing server text becomes "", so the default message below is used.
                String text = data.getText() != null ? data.getText() : "";
                // The shared ConfirmDialog gets fresh listeners each time. Confirm opens login and
                // finishes this screen. The dismiss listener runs after either button and
                // refreshes the captcha. It clears mPhoneEditText and the code, but etPhone keeps
                // its text.
                if (ret == 705) {//手机号注册了去登录
                    if (StringUtils.isEmpty(text)) {
                        text = "该手机已被注册";
                    }
                    dialog.showMessage(text, "前去登录", "取消");
                    dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goToLogin();
                            finish();
                            dialog.dismiss();
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            getAllowOpenImageVerify_v5(sessKey);
                            mPhoneEditText.setText("");
                            et_check.setText("");
                        }
                    });
                } else if (ret != 1009) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(RegistIdentifyPhoneActivity.this);
                    builder.setMessage(text);
                    alertDialog = builder.create();
                    alertDialog.show();
                    handler.sendEmptyMessageDelayed(1, 2000);
                    getAllowOpenImageVerify_v5(sessKey);
                    et_check.setText("");
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {

            }

            @Override
            public void onAfter() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Opens LoginActivity with check_login set to false. This screen's own finish is handled by
     * the caller.
     */
    private void goToLogin() {
        Intent loginIntent = new Intent(mContext, LoginActivity.class);
        loginIntent.putExtra("check_login", false);
        startActivity(loginIntent);
    }

    /**
     * Back simply finishes, skipping any default handling in the superclass.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * A no-argument Handler bound to the looper of the thread that constructs the activity.
     * Message what=1 closes the timed error alert if one exists.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && alertDialog != null) {
                alertDialog.dismiss();
            }
        }
    };

    /**
     * Registration with ObserverRegistry is paired with the unregister call in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ObserverRegistry.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the bus and ObserverRegistry are released here, matching the registrations made in
        // init and onCreate. A pending close of the error alert is dropped and the alert closed now.
        MyApplication.getBus().unregister(this);
        ObserverRegistry.getInstance().unregister(this);
        handler.removeMessages(1);
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Fetches a new captcha under the current session key and clears the typed answer.
     */
    public void onEvent(ImageCodeRefreshEvent event) {
        getAllowOpenImageVerify_v5(sessKey);
        et_check.setText("");
    }

    /**
     * Updates both labels from the chosen country. An empty prefix blanks the code label but keeps
     * the previous countryCode. In that case submitPhone sends the bare number while still
     * validating against the old code.
     */
    public void onEvent(final CountryDetailEntity country) {
        if (country != null) {
            tv_country.setText(country.getCountry());
            String mobilePrefix = country.getMobile_prefix();
            tv_country_code.setText(mobilePrefix);
            if (!StringUtils.isEmpty(mobilePrefix)) {
                countryCode = mobilePrefix.replace("+", "");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Fetches a login tip. A non-empty tip is shown as HTML with newlines turned into <br /> tags.
     * The second setMovementMethod replaces the first, so link handling is what remains. An empty
     * tip hides the view but keeps its space.
     */
    public void getTip(Context context) {
        HttpClient.getInstance().create(UserAccountApi.class).getInitLogin().enqueue(new ApiCallback<BaseEntity<FindPwdEntity>>() {
            @Override
            public void onSuc(BaseEntity<FindPwdEntity> data) {
                if (!android.text.TextUtils.isEmpty(data.getData().getLogin_tip())) {
                    tv_tip.setVisibility(View.VISIBLE);
                    tv_tip.setMovementMethod(ScrollingMovementMethod.getInstance());
                    tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
                    tv_tip.setText(Html.fromHtml(data.getData().getLogin_tip().replace("\n", "<br />")));
                } else {
                    tv_tip.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<FindPwdEntity>> call, Throwable t, int httpCode) {

            }

            @Override
            public void onOtherRet(BaseEntity<FindPwdEntity> data, int ret) {

            }

            @Override
            public void onAfter() {

            }
        });


    }

    /**
     * Only acts when the config asks for a white login status bar. Style "1" gets dark status bar
     * icons and other styles light ones.
     */
    @Override
    public void setAppTheme() {
        if (ConfigHelper.isLoginStatusWhite(this)) {
            if ("1".equals(LoginActivity.getLoginStyle(this))) {
                setStatusBarIconDark(true);
            } else {
                setStatusBarIconDark(false);
            }
        }
    }

}
