/*
 * Collects a username and a gender from someone who signed in with a third-party account, then
 * submits them with that account's identity to the register API. The flow runs init, then initView
 * (reads intent extras, picks a starting gender, attaches listeners), then the next button, the
 * optional privacy consent, submitUserInfo, register, and RegisterCallback. The form is disabled
 * before each submit, and the callbacks enable it again on failure. gender and its three selection
 * flags are kept in step by chooseGender. Static accessors give the callback classes the progress
 * dialog, the context and the submit path.
 */
package com.mirinor.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinor.R;
import com.mirinor.base.BaseActivity;
import com.mirinor.wedgit.Button.VariableStateButton;
import com.mirinor.wedgit.ClearableEditText;

import lib.base.kit.device.BlackBoxHelper;
import app.base.core.widget.dialog.LoadingDialogFactory;
import lib.http.HttpClient;
import com.mirinor.util.StringUtils;
import app.common.AgreementLauncher;
import app.common.ObserverRegistry;
import app.core.ui.dialog.PrivacyDialog;
import app.network.api.UserAccountApi;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ThirdLoginFillUserInfoActivity extends BaseActivity implements View.OnFocusChangeListener {
    @BindView(R.id.btn_next)
    public VariableStateButton btn_next;
    /**
     * Taken from the "third_login_username" extra and sent unchanged as "nickname". The edited
     * text is sent separately as "username".
     */
    private String nickname;
    /**
     * Created in initView and shown by register. Each RegisterCallback outcome dismisses it.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.icon_regist_baomi)
    public ImageView icon_regist_baomi;
    @BindView(R.id.icon_regist_female)
    public ImageView icon_regist_female;
    @BindView(R.id.icon_regist_male)
    public ImageView icon_regist_male;
    @BindView(R.id.iv_privacy_userinfo)
    public ImageView iv_isselect_privacy;
    @BindView(R.id.ll_service)
    public LinearLayout llService;
    @BindView(R.id.et_username)
    public ClearableEditText mUsernameEditText;
    @BindView(R.id.tv_bind_account)
    public TextView tvBindAccount;
    @BindView(R.id.tv_service)
    public TextView tvService;
    @BindView(R.id.tv_baomi_label)
    public TextView tv_baomi_label;
    @BindView(R.id.tv_female_label)
    public TextView tv_female_label;
    @BindView(R.id.tv_male_label)
    public TextView tv_male_label;
    @BindView(R.id.v_username_divider)
    public View v_username_divider;
    /**
     * Set by the privacy toggle or by confirming PrivacyDialog. It is read only when the agreement
     * row is visible.
     */
    private boolean isPrivacySelected = false;
    // 0 = not disclosed, 1 = male, 2 = female
    private int gender = 2;
    /**
     * After chooseGender with 0, 1 or 2, exactly one of these three flags is true. The submit
     * checks read these flags, not gender.
     */
    private boolean isMaleSelected = false;
    private boolean isFemaleSelected = false;
    private boolean isSecretSelected = false;

    /**
     * Builds the request map and sends it asynchronously. The result arrives in RegisterCallback,
     * never as a return value.
     */
    private void register(String username, int selectedGender, String phone, int needBindThird, String thirdPartyType,
            String openId, String unionId, String userIcon, String blackBox) {
        progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("gender", selectedGender);
        // Prefixing with "" turns a missing extra into "null", so equals cannot throw. With
        // comeType "umeng", the record id is sent and phone is left out even if one exists.
        if ("umeng".equals("" + getIntent().getStringExtra("comeType"))) {
            map.put("umeng_record_id", "" + getIntent().getStringExtra("umeng_record_id"));
        } else if (!TextUtils.isEmpty(phone) && !"null".equals(phone)) {
            map.put("phone", "" + phone);
        }
        // submitUserInfo always passes 1 for needBindThird.
        map.put("needBindThird", needBindThird);
        map.put("thirdPartyType", thirdPartyType);
        map.put("openId", openId);
        map.put("unionId", unionId);
        map.put("black_box", blackBox);
        map.put("nickname", nickname);
        // The callback receives selectedGender, so the avatar step gets the same code that was
        // sent.
        HttpClient.getInstance().create(UserAccountApi.class).register(map)
                .enqueue(new RegisterCallback(this, thirdPartyType, openId, unionId, userIcon, selectedGender));
    }

    /**
     * Each gender can be picked from its icon or its label. Typing a name refreshes the next
     * button.
     */
    private void initListener() {
        // Focus changes on the username field recolor its divider in onFocusChange.
        mUsernameEditText.setOnFocusChangeListener(this);
        icon_regist_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThirdLoginFillUserInfoActivity.this.chooseGender(1);
            }
        });
        icon_regist_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThirdLoginFillUserInfoActivity.this.chooseGender(2);
            }
        });
        tv_male_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThirdLoginFillUserInfoActivity.this.chooseGender(1);
            }
        });
        tv_female_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThirdLoginFillUserInfoActivity.this.chooseGender(2);
            }
        });
        icon_regist_baomi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThirdLoginFillUserInfoActivity.this.chooseGender(0);
            }
        });
        tv_baomi_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThirdLoginFillUserInfoActivity.this.chooseGender(0);
            }
        });
        // Each edit rechecks whether the next button may be clicked.
        mUsernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateNextButtonState();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
    }

    private void initView() {
        // The nickname from the third-party sign-in is the starting username. It can be null if
        // the extra is absent.
        nickname = getIntent().getStringExtra("third_login_username");
        mUsernameEditText.setText(nickname);
        progressDialog = LoadingDialogFactory.create(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.registering));
        String thirdGender = getIntent().getStringExtra("third_login_gender");
        // Only an exact match with this literal gives 1. Any other value, including null, falls
        // back to 2.
        if (!StringUtils.isEmpty(thirdGender) && thirdGender.equals("男")) {
            this.gender = 1;
        } else {
            this.gender = 2;
        }
        // This must run after ButterKnife.bind because it touches the bound views. It also sets
        // the flags and the button state for the prefilled name.
        chooseGender(this.gender);
        // Without a phone extra, the bind-account link and the agreement row are shown, and the
        // agreement row turns on the consent check in onClick.
        if (StringUtils.isEmpty(getIntent().getStringExtra("phone"))) {
            tvBindAccount.setVisibility(View.VISIBLE);
            llService.setVisibility(View.VISIBLE);
        } else {
            tvBindAccount.setVisibility(View.GONE);
            llService.setVisibility(View.GONE);
        }
        // Listeners are attached after the prefilled text is set, so the watcher does not fire for
        // it. chooseGender has already updated the button.
        initListener();
    }

    // Accessors used by the registration callbacks
    public static boolean setPrivacySelected(ThirdLoginFillUserInfoActivity activity, boolean selected) {
        activity.isPrivacySelected = selected;
        return selected;
    }

    public static void submit(ThirdLoginFillUserInfoActivity activity) {
        activity.submitUserInfo();
    }

    public static ProgressDialog getProgressDialog(ThirdLoginFillUserInfoActivity activity) {
        return activity.progressDialog;
    }

    /**
     * This getter and the four below it return the same mContext. Each caller has its own name.
     */
    public static Context getSaveUserContext(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getLogoutSuccessContext(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getLogoutFailureContext(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getAvatarContext(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    public static Context getDialogContext(ThirdLoginFillUserInfoActivity activity) {
        return activity.mContext;
    }

    /**
     * && binds tighter than ||, so the button is unclickable when no flag is set or the raw text
     * is empty. A name of only spaces counts as non-empty here, but submitUserInfo trims it and
     * rejects it.
     */
    private void updateNextButtonState() {
        if (!isMaleSelected && !isFemaleSelected && !isSecretSelected
                || StringUtils.isEmpty(mUsernameEditText.getText().toString())) {
            btn_next.setClickable(false);
        } else {
            btn_next.setClickable(true);
        }
    }

    /**
     * Callers disable the form first. Each rejection shows a toast and enables the form again, and
     * a valid form goes on to register.
     */
    private void submitUserInfo() {
        String username = mUsernameEditText.getText().toString().trim();
        if (StringUtils.isEmpty(username)) {
            Toast.makeText(mContext, getResources().getString(R.string.input_username), Toast.LENGTH_SHORT).show();
            setViewEnableStatus(true);
        } else if (!isFemaleSelected && !isMaleSelected && !isSecretSelected) {
            Toast.makeText(mContext, getString(R.string.warn_regist_select_gender), Toast.LENGTH_SHORT).show();
            setViewEnableStatus(true);
        } else {
            // phone can be null; register then leaves it out.
            String phone = getIntent().getExtras().getString("phone");
            String blackBox = BlackBoxHelper.getBlackBox(getApplicationContext());
            String thirdLoginType = getIntent().getStringExtra("third_login_type");
            String openId = getIntent().getStringExtra("third_login_open_id");
            String unionId = getIntent().getStringExtra("third_login_unionId");
            String userIcon = getIntent().getStringExtra("third_login_usericon");
            // The numeric gender field is sent. The flags above only gate whether a submit is
            // allowed.
            register(username, gender, phone, 1, thirdLoginType, openId, unionId, userIcon, blackBox);
        }
    }

    /**
     * Stores selectedGender as gender, then sets the matching flag and highlight and rechecks the
     * next button. Values other than 0, 1 and 2 change gender only.
     */
    public void chooseGender(int selectedGender) {
        this.gender = selectedGender;
        if (selectedGender == 0) {
            this.isFemaleSelected = false;
            this.isMaleSelected = false;
            this.isSecretSelected = true;
            icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
            icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
            icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_selected);
            tv_female_label.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_gender_unselected));
            tv_male_label.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_gender_unselected));
            tv_baomi_label.setTextColor(getResources().getColor(R.color.color_4B8DFF));
            updateNextButtonState();
        } else if (selectedGender == 1) {
            this.isMaleSelected = true;
            this.isFemaleSelected = false;
            this.isSecretSelected = false;
            icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_selected);
            icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
            icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
            tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
            tv_male_label.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_male_selected));
            tv_female_label.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_gender_unselected));
            updateNextButtonState();
        } else if (selectedGender == 2) {
            this.isFemaleSelected = true;
            this.isMaleSelected = false;
            this.isSecretSelected = false;
            icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
            tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
            icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_selected);
            icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
            tv_female_label.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_female_selected));
            tv_male_label.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_gender_unselected));
            updateNextButtonState();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void init(Bundle bundle) {
        // The layout must be set before ButterKnife.bind, and binding must happen before initView,
        // which uses the views.
        setContentView(R.layout.activity_regist_user_info);
        ButterKnife.bind(this);
        setSlideBack();
        initView();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.btn_next, R.id.iv_privacy_userinfo, R.id.rl_finish, R.id.tv_bind_account, R.id.tv_service})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // When the agreement row is shown, consent must be given before submitting.
                if (this.llService.getVisibility() == View.VISIBLE) {
                    if (this.isPrivacySelected) {
                        // Disabling first stops repeated taps from starting a second request while
                        // this one is pending.
                        this.setViewEnableStatus(false);
                        submitUserInfo();
                        return;
                    }
                    // Confirming the dialog records consent, ticks the checkbox image, disables
                    // the form and submits. Closing it any other way sends nothing and leaves the
                    // form enabled.
                    new PrivacyDialog(mContext).show(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            ThirdLoginFillUserInfoActivity.setPrivacySelected(ThirdLoginFillUserInfoActivity.this, true);
                            ThirdLoginFillUserInfoActivity.this.iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                            ThirdLoginFillUserInfoActivity.this.setViewEnableStatus(false);
                            ThirdLoginFillUserInfoActivity.submit(ThirdLoginFillUserInfoActivity.this);
                            return null;
                        }
                    });
                    return;
                }
                // With the agreement row hidden (a phone was supplied), no consent is needed.
                this.setViewEnableStatus(false);
                submitUserInfo();
                return;
            case R.id.iv_privacy_userinfo:
                // Each tap flips consent and swaps the checkbox image to match.
                if (this.isPrivacySelected) {
                    this.isPrivacySelected = false;
                    this.iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    return;
                }
                this.isPrivacySelected = true;
                this.iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                return;
            case R.id.rl_finish:
                finish();
                return;
            case R.id.tv_bind_account:
                // Forwards the third-party identity extras to BindAccountActivity. The username
                // forwarded is the original nickname, not the edited text.
                String thirdLoginType = getIntent().getStringExtra("third_login_type");
                String openId = getIntent().getStringExtra("third_login_open_id");
                String unionId = getIntent().getStringExtra("third_login_unionId");
                String thirdNickname = getIntent().getStringExtra("third_login_nickname");
                String thirdGender = getIntent().getStringExtra("third_login_gender");
                Intent intent = new Intent(mContext, BindAccountActivity.class);
                intent.putExtra("third_login_username", this.nickname);
                intent.putExtra("third_login_unionId", unionId);
                intent.putExtra("third_login_open_id", openId);
                intent.putExtra("third_login_type", thirdLoginType);
                intent.putExtra("third_login_nickname", thirdNickname);
                intent.putExtra("third_login_gender", thirdGender);
                mContext.startActivity(intent);
                return;
            case R.id.tv_service:
                AgreementLauncher.openUserAgreement(mContext);
                return;
            default:
                return;
        }
    }

    /**
     * Registration here is paired with the unregister call in onDestroy.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ObserverRegistry.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObserverRegistry.getInstance().unregister(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the username field reacts; the divider color follows its focus.
        if (v.getId() == R.id.et_username) {
            if (hasFocus) {
                v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
            } else {
                v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only the name field, the male and female icons and the next button are toggled. The labels,
     * the not-disclosed icon and the privacy toggle stay as they are.
     */
    public void setViewEnableStatus(boolean canClick) {
        mUsernameEditText.setEnabled(canClick);
        icon_regist_female.setEnabled(canClick);
        icon_regist_male.setEnabled(canClick);
        btn_next.setEnabled(canClick);
    }

    @Override
    public void setAppTheme() {
    }
}
