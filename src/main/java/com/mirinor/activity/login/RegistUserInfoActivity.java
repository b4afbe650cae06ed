/*
 * Collects a nickname, password and gender, plus an image captcha and privacy consent when the
 * server settings or the intent call for them, to finish a phone registration through the register
 * API. Startup waits for LoginConfigManager's base setting. initPage then reads the intent extras,
 * sets the default gender and uses the register type to decide whether to fetch a captcha. The
 * Next button runs attemptRegist for local checks, and that hands over to doRegist. The captcha
 * request and the register request share the sessKey field, so each register attempt carries the
 * key of the last captcha loaded. Once the account is saved, the screen opens
 * RegistUploadAvatarActivity with the chosen gender and closes itself.
 */
package com.mirinor.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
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

import com.mirinor.MyApplication;
import com.mirinor.R;
import com.mirinor.activity.LoginActivity;
import com.mirinor.base.BaseActivity;
import com.mirinor.entity.login.v5_0.ImgVerifyCodeEntity;
import com.mirinor.wedgit.Button.VariableStateButton;
import com.mirinor.wedgit.WarningView;
import com.qianfanyun.base.entity.BaseEntity;
import com.mirinor.wedgit.LoadingView;
import com.wangjing.dbhelper.model.UserDataEntity;

import app.base.net.callback.ApiCallback;
import lib.base.kit.device.BlackBoxHelper;
import app.base.core.user.UserStore;
import app.base.core.user.config.LoginConfigManager;
import app.base.core.user.config.BaseSettingListener;
import app.base.core.widget.dialog.LoadingDialogFactory;
import app.base.core.widget.dialog.SingleButtonDialog;
import common.data.db.session.SessionManager;
import lib.http.HttpClient;
import com.mirinor.util.StringUtils;
import app.debug.action.DebugAction;
import app.core.ui.dialog.PrivacyDialog;
import app.module.event.RegistCloseEvent;
import app.common.AgreementLauncher;
import app.common.LoginHelper;
import app.common.ObserverRegistry;
import app.network.api.UserAccountApi;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

//注册 完善信息
public class RegistUserInfoActivity extends BaseActivity implements View.OnFocusChangeListener {
    /**
     * Next button; its click goes to attemptRegist, and setViewEnableStatus disables it while a
     * register request is running.
     */
    @BindView(R.id.btn_next)
    public VariableStateButton btn_next;
    @BindView(R.id.tv_service)
    public TextView tv_service;
    @BindView(R.id.username)
    public EditText mUsernameEditText;
    @BindView(R.id.password)
    public EditText mPasswordEditText;
    /**
     * Inline message area used for every validation warning and for server error text on this
     * screen.
     */
    @BindView(R.id.warningview)
    public WarningView mWarningView;
    @BindView(R.id.icon_regist_female)
    public ImageView icon_regist_female;
    @BindView(R.id.icon_regist_male)
    public ImageView icon_regist_male;
    @BindView(R.id.icon_regist_baomi_userinfo)
    public ImageView icon_regist_baomi;
    @BindView(R.id.tv_female_label)
    public TextView tv_female_label;
    @BindView(R.id.tv_male_label)
    public TextView tv_male_label;
    @BindView(R.id.tv_baomi_label_userinfo)
    public TextView tv_baomi_label;
    @BindView(R.id.v_username_divider)
    public View v_username_divider;
    @BindView(R.id.v_password_divider)
    public View v_password_divider;
    /**
     * Captcha row; hidden when registMode is 1 or when the captcha response reports open other
     * than 1, shown otherwise.
     */
    @BindView(R.id.rl_check)
    public RelativeLayout rl_check;
    @BindView(R.id.imv_check)
    public ImageView imv_check;
    @BindView(R.id.v_check_divider)
    public View v_check_divider;
    /**
     * Captcha text typed by the user; doRegist sends it untrimmed as "code", and a server error
     * clears it.
     */
    @BindView(R.id.et_check)
    public EditText et_check;
    @BindView(R.id.ll_tiaokuan)
    public LinearLayout ll_tiaokuan;
    @BindView(R.id.tv_des_privacy_register)
    public TextView tv_des_privacy;
    /**
     * Visible only when needPrivacy is true; its image is swapped together with privacySelected.
     */
    @BindView(R.id.iv_select_privacy_register)
    public ImageView iv_isselect_privacy;//隐私协议是否选中
    /**
     * Consent state. Tapping iv_isselect_privacy flips it, and the PrivacyDialog confirm callback
     * sets it to true. attemptRegist checks it only when needPrivacy is true.
     */
    private boolean privacySelected = false;
    /**
     * Created in initView, so doRegist and its callbacks rely on initPage having run before the
     * Next button is tapped.
     */
    private ProgressDialog progressDialog;
    /**
     * chooseGender keeps exactly one of these three flags true for codes 0, 1 and 2; attemptRegist
     * rejects the case where none is set.
     */
    private boolean maleSelected = false;//是否选了男性
    private boolean femaleSelected = false;//是否选了女性
    private boolean secretSelected = false;//是否选择保密
    /**
     * Filled from the "regist_key_phone_number" extra, or "" if it is missing, and sent unchanged
     * as "phone".
     */
    private String phone;//手机号
    /**
     * attemptRegist fills username and password from the trimmed inputs. doRegist and the success
     * callback read them later, so they hold the values of the last validated attempt.
     */
    private String username; //输入的昵称
    private String password;//密码
    private boolean isReady = true;
    /**
     * Gender code sent to the server and passed to the avatar screen: 0 is the secret option, 1
     * male and 2 female, as mapped in chooseGender.
     */
    private int gender = 2;//初始默认女生
    /**
     * Register type from LoginConfigManager. A value of 1 skips the captcha and terms rows; any
     * other value shows them and loads a captcha.
     */
    private int registMode;
    private int imageVerifyOpen = 0; // 是否开启图片验证码
    /**
     * Key returned with each captcha. It starts empty and is replaced on every successful captcha
     * response. It is then sent with register and reused to ask for a refreshed captcha.
     */
    private String sessKey = "";//图片验证码需要
    /**
     * Read from the "canStPrivacy" extra; when true, registration cannot go ahead until
     * privacySelected is set.
     */
    private boolean needPrivacy =  false;

    /**
     * Binds the views, then waits for the login base setting if it is not cached yet. initPage
     * runs in the callback whether success is true or false, so the page is built even when that
     * request fails.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_fill_info);
        ButterKnife.bind(this);
        setSlideBack();
        if(LoginConfigManager.getInstance().hasBaseSetting()){
            initPage();
        }else{
            mLoadingView.showLoadingView(true);
            LoginConfigManager.getInstance().requestBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    mLoadingView.dismissLoadingView();
                    initPage();
                }
            });
        }
    }

    private void initPage(){
        if(getIntent() != null){
            needPrivacy = getIntent().getBooleanExtra("canStPrivacy",false);
            if(needPrivacy){//是否需要隐私协议
                tv_des_privacy.setText("阅读并同意");
                iv_isselect_privacy.setVisibility(View.VISIBLE);
            }else{
                iv_isselect_privacy.setVisibility(View.GONE);
            }
        }
        // Default selection matching gender's initial value of 2, so the icons, flags and field
        // agree from the start.
        chooseGender(2);
        initView();
        initListener();
        // Debug hook registered through addDebugFunction that forces the terms row visible;
        // registMode 1 otherwise hides that row.
        addDebugFunction(new DebugAction("显示条款") {
            @Override
            public String call() throws Exception {
                ll_tiaokuan.setVisibility(View.VISIBLE);
                return null;
            }
        });
        registMode = LoginConfigManager.getInstance().getRegisterType();
        if (registMode == 1) {
            rl_check.setVisibility(View.GONE);
            ll_tiaokuan.setVisibility(View.GONE);
        } else {
            rl_check.setVisibility(View.VISIBLE);
            ll_tiaokuan.setVisibility(View.VISIBLE);
            // The loading overlay stays until the captcha callback dismisses it or switches it to
            // the failed state. An empty key is passed because none is held yet.
            mLoadingView.showLoading();
            getAllowOpenImageVerify_v5("");
        }

    }


    private void initView() {
        // getExtras() returns null when the intent carries no extras; the catch turns that, and
        // any other failure here, into an empty phone.
        try {
            phone = getIntent().getExtras().getString("regist_key_phone_number", "");
        } catch (Exception e) {
            phone = "";
        }
        // Spinner dialog that a touch outside cannot dismiss, shown while a register request runs.
        progressDialog = LoadingDialogFactory.create(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.registering));
        progressDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Locks or unlocks the name and password inputs, the male and female icons, the service link
     * and the Next button. It is set false before a register request and back to true on network
     * failure, on shown server error text and on an empty success body.
     */
    private void setViewEnableStatus(boolean isEnable) {
        mUsernameEditText.setEnabled(isEnable);
        mPasswordEditText.setEnabled(isEnable);
        icon_regist_female.setEnabled(isEnable);
        icon_regist_male.setEnabled(isEnable);
        tv_service.setEnabled(isEnable);
        btn_next.setEnabled(isEnable);
    }

    /**
     * 转变性别(默认女生)
     */
    public void chooseGender(int sex) {
        // Each case sets one flag true and the other two false. It paints the chosen icon with its
        // selected image and label color, and gives the other two the normal image and the
        // unselected color. A value other than 0, 1 or 2 still stores gender but leaves the flags
        // and views unchanged.
        gender = sex;
        switch (sex) {
            case 0:
                maleSelected = false;
                femaleSelected = false;
                secretSelected = true;

                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_selected);

                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_4B8DFF));
                break;
            case 1:
                maleSelected = true;
                femaleSelected = false;
                secretSelected = false;

                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_selected);
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);

                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_male_selected));
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                break;
            case 2:
                femaleSelected = true;
                maleSelected = false;
                secretSelected = false;

                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_selected);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_female_selected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                break;
        }
    }

    /**
     * Runs when the password field loses focus. It only warns, for a non-empty password that
     * StringUtils.isValidPassword rejects, and never blocks registration, since attemptRegist does
     * its own checks.
     */
    private void verifyPassword() {
        final String password = mPasswordEditText.getText().toString().trim();

        if (!StringUtils.isEmpty(password) && !StringUtils.isValidPassword(password)) {
            mWarningView.showWarning(getString(R.string.warn_password));
        }
    }

    /**
     * An icon and its label pick the same gender, so each pair maps to one chooseGender call. The
     * privacy image toggles privacySelected and its picture together so they stay in step.
     * rl_finish closes the screen.
     */
    @OnClick({R.id.btn_next, R.id.tv_privacy, R.id.tv_service, R.id.icon_regist_female, R.id.icon_regist_male, R.id.icon_regist_baomi_userinfo, R.id.tv_baomi_label_userinfo, R.id.tv_female_label, R.id.tv_male_label, R.id.rl_finish, R.id.iv_select_privacy_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_privacy:
                AgreementLauncher.openPrivacyPolicy(mContext);
                break;
            case R.id.tv_service:
                AgreementLauncher.openUserAgreement(mContext);
                break;
            case R.id.btn_next:
                attemptRegist();
                break;
            case R.id.icon_regist_female:
            case R.id.tv_female_label:
                chooseGender(2);
                break;
            case R.id.icon_regist_baomi_userinfo:
            case R.id.tv_baomi_label_userinfo:
                chooseGender(0);
                break;
            case R.id.icon_regist_male:
            case R.id.tv_male_label:
                chooseGender(1);
                break;
            case R.id.iv_select_privacy_register:
                if (privacySelected) {
                    privacySelected = false;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                } else {
                    privacySelected = true;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                }
                break;
            case R.id.rl_finish:
                finish();
                break;

        }
    }

    /**
     * 条件校验
     */
    private void attemptRegist() {
        // Checks run in order and stop at the first failure: empty name, empty password, no
        // gender, length under 6, length over 16, then character mix. Lengths count the trimmed
        // text, so leading and trailing spaces never become part of the password.
        try {
            username = mUsernameEditText.getText().toString().trim();
            password = mPasswordEditText.getText().toString().trim();
            //输入为空
            if (StringUtils.isEmpty(username)) {
                mWarningView.showWarning(getResources().getString(R.string.input_username_empty));
            } else if (StringUtils.isEmpty(password)) {
                mWarningView.showWarning(getResources().getString(R.string.input_password));
            } else if (!femaleSelected && !maleSelected && !secretSelected) {
                mWarningView.showWarning(getString(R.string.warn_regist_select_gender));
            } else {
                if (password.length() < 6) {
                    mWarningView.showWarning(getResources().getString(R.string.password_min));
                    return;
                }
                if (password.length() > 16) {
                    mWarningView.showWarning(getResources().getString(R.string.password_max));
                    return;
                }
                // Rejects passwords made only of digits or only of ASCII letters. "123456" and
                // "abcdef" both stop here, while "abc123" or "abc!@#" pass on.
                if (password.matches("[0-9]*") || password.matches("[a-zA-Z]+")) {
                    mWarningView.showWarning(getResources().getString(R.string.password_style_msg));
                    return;
                }
                // Without consent, the PrivacyDialog appears instead of registration. Its confirm
                // callback marks consent and calls attemptRegist again, which reruns every check
                // on the current inputs before reaching doRegist.
                if(needPrivacy && !privacySelected){
                    new PrivacyDialog(mContext).show(new Function0<Unit>() {
                        @Override

                        public Unit invoke() {
                            privacySelected = true;
                            iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                            attemptRegist();
                            return null;
                        }
                    });
                }else{
                    doRegist();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册
     */
    private void doRegist() {
        // Reads the captcha text as typed and the string BlackBoxHelper returns, before the form
        // is locked and the spinner shown.
        String code = et_check.getText().toString();
        String blackBox = BlackBoxHelper.getBlackBox(getApplicationContext());
        progressDialog.show();
        setViewEnableStatus(false);
        Map<String, Object> param = new HashMap<>();
        param.put("username", username);
        // The password bytes are Base64-encoded with the DEFAULT flag, which ends the output with
        // a newline: "abc123" becomes "YWJjMTIz\n".
        String base64Pwd = Base64.encodeToString(password.getBytes(), Base64.DEFAULT);
        param.put("password", base64Pwd);
        param.put("gender", gender);
        // sessKey is still "" when no captcha has loaded, as when registMode is 1.
        param.put("sessKey", sessKey);
        param.put("phone", phone);
        param.put("needBindThird", 0);
        param.put("code", code);
        param.put("black_box", blackBox);
        param.put("encode", 1); // base64的版本
        HttpClient.getInstance().create(UserAccountApi.class).register(param).enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {
            @Override
            public void onFail(retrofit2.Call<BaseEntity<UserDataEntity>> call, Throwable throwable, int errorCode) {
                // On transport failure the spinner is hidden if showing and the form unlocked; the
                // captcha and its key stay as they were.
                try {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    setViewEnableStatus(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> model, int errorCode) {
                progressDialog.dismiss();
                // errorCode 10004 is handled apart from other codes. The dialog's confirm button
                // posts RegistCloseEvent on the app bus and closes this screen, sending the user
                // back to get a new verification code.
                if (errorCode == 10004) {
                    final SingleButtonDialog dialog = new SingleButtonDialog(mContext);
                    dialog.setContent("", "验证码已失效，请返回重新获取", "返回去获取");
                    dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            MyApplication.getBus().post(new RegistCloseEvent());
                            finish();
                        }
                    });
                } else {
                    // For any other non-success code, the server's text is shown, a new captcha is
                    // requested under the current sessKey, the old code is cleared and the inputs
                    // are unlocked for another try.
                    mWarningView.showWarning(model.getText());
                    getAllowOpenImageVerify_v5(sessKey);
                    et_check.setText("");
                    setViewEnableStatus(true);
                }
            }

            @Override
            public void onSuc(BaseEntity<UserDataEntity> model) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // Only ret 0 continues. A null data body on ret 0 shows a toast and unlocks the
                // inputs, stopping before anything is saved.
                if (model.getRet() == 0) {
                    if (model.getData() == null) {
                        Toast.makeText(mContext, "注册失败...", Toast.LENGTH_SHORT).show();
                        setViewEnableStatus(true);
                        return;
                    }
                    final UserDataEntity userDataEntity = model.getData();
                    //用户信息存在本地
                    UserStore.saveUser(mContext, userDataEntity, "phone");
                    // If a session is already logged in, LoginHelper.logout runs first. Both its
                    // success and failure callbacks continue with the same steps, so a logout
                    // failure does not stop registration from completing. The steps are: save the
                    // account, save the user info, fetch the IM account for the new user id, then
                    // open the avatar screen with the gender code and finish.
                    if (SessionManager.getInstance().isLogin()) {
                        LoginHelper.logout(new LoginHelper.LogoutCallback() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess() {
                                LoginHelper.saveAccount(userDataEntity, password);
                                LoginHelper.saveUserInfo(userDataEntity);
                                LoginActivity.getImAccount(false, userDataEntity.getUser_id());
                                Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                                // "regist_key_gender" carries the 0, 1 or 2 gender code chosen
                                // here to the avatar screen.
                                intent.putExtra("regist_key_gender", gender);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onFailure(String cause) {
                                LoginHelper.saveAccount(userDataEntity, password);
                                LoginHelper.saveUserInfo(userDataEntity);
                                LoginActivity.getImAccount(false, userDataEntity.getUser_id());
                                Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                                intent.putExtra("regist_key_gender", gender);
                                startActivity(intent);
                                finish();
                            }
                        });
                    } else {
                        // No existing session: the same finishing steps run directly, without a
                        // logout.
                        LoginHelper.saveAccount(userDataEntity, password);
                        LoginHelper.saveUserInfo(userDataEntity);
                        LoginActivity.getImAccount(false, userDataEntity.getUser_id());
                        Intent intent = new Intent(mContext, RegistUploadAvatarActivity.class);
                        intent.putExtra("regist_key_gender", gender);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Asks the server for captcha settings under the given key. initPage passes "" because no key
     * is held yet; refreshes and retries pass the current sessKey.
     */
    private void getAllowOpenImageVerify_v5(String requestSessKey) {
        Map<String, Object> param = new HashMap<>();
        param.put("sessKey", requestSessKey);
        HttpClient.getInstance().create(UserAccountApi.class).getImageVerifyCode(param).enqueue(new ApiCallback<BaseEntity<ImgVerifyCodeEntity>>() {
            @Override
            public void onFail(retrofit2.Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable throwable, int errorCode) {
                // Network failure switches the loading view to its failed state; tapping it
                // retries with whatever sessKey holds at that moment.
                try {
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(errorCode);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {//重试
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
            public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> model, int errorCode) {
                // A non-success ret only removes the loading overlay, leaving the captcha row as
                // initPage set it.
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onSuc(BaseEntity<ImgVerifyCodeEntity> model) {
                try {
                    // sessKey is stored even when open is not 1, so doRegist always sends the
                    // latest key received.
                    sessKey = model.getData().getSessKey();
                    imageVerifyOpen = model.getData().getOpen();
                    if (imageVerifyOpen == 1) {
                        rl_check.setVisibility(View.VISIBLE);
                        // The captcha arrives as a JPEG data URI; stripping the prefix leaves
                        // plain Base64 for Base64.decode and BitmapFactory. If decoding or a
                        // missing field throws, the catch logs it and the overlay is still
                        // dismissed below.
                        String captcha = model.getData().getCaptcha().replace("data:image/jpeg;base64,", "");
                        byte[] imageBytes = Base64.decode(captcha, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        imv_check.setImageBitmap(bitmap);
                        // Tapping the image asks for a fresh captcha under the current key.
                        imv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAllowOpenImageVerify_v5(sessKey);
                            }
                        });
                    } else
                        rl_check.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mLoadingView.dismissLoadingView();
            }

            @Override
            public void onAfter() {

            }
        });
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * The activity is set as focus listener on both fields first, but the setOnFocusChangeListener
     * calls further down replace it, because a View keeps one such listener. The password
     * replacement forwards to onFocusChange so the blur check still runs; the name field only
     * recolors its divider.
     */
    private void initListener() {
        mUsernameEditText.setOnFocusChangeListener(this);
        mPasswordEditText.setOnFocusChangeListener(this);
        mUsernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mUsernameEditText.getText().toString();
            }
        });
        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPasswordEditText.getText().toString();
            }
        });

        mUsernameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
        mPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Forwards to the activity's own handler so verifyPassword runs on blur before the
                // divider is recolored.
                RegistUserInfoActivity.this.onFocusChange(v, hasFocus);
                if (hasFocus) {
                    v_password_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_password_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
        // The captcha divider is highlighted while et_check has focus, the same way as the other
        // two fields.
        et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });
    }


    /**
     * Registers with ObserverRegistry for the activity's lifetime; onDestroy unregisters the same
     * instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ObserverRegistry.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObserverRegistry.getInstance().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Only the password field is handled here; when it loses focus, verifyPassword runs.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.password:
                if (!hasFocus) {
                    verifyPassword();
                }
                break;
        }
    }

    /**
     * Back closes this screen through finish() instead of the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
