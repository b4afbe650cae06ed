/*
 * Runs the account-and-password login screen. It builds the form once the base login settings
 * exist, prefills it from saved accounts or from the arguments, and posts the credentials to the
 * account login endpoint. A privacy-agreement flag gates both password login and the btnQq,
 * btnWeibo and btnWeixin buttons; while it is unset, a privacy dialog runs first and then resumes
 * the chosen path. Third-party results arrive as a bus event that calls the third-party login
 * endpoint, and each successful path ends in goHomeOrFinish. setInputsEnabled locks the form while
 * a request runs, and the failure and rejection paths unlock it.
 */
package com.mirinor.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.mirinor.MainTabActivity;
import com.mirinor.MyApplication;
import com.mirinor.R;
import com.mirinor.activity.LoginActivity;
import com.mirinor.activity.adapter.LoginDropDownAdapter;
import com.mirinor.activity.login.LoginSmsActivity;
import com.mirinor.activity.login.ThirdLoginBindPhoneActivity;
import com.mirinor.activity.login.ThirdLoginFillUserInfoActivity;
import com.mirinor.js.system.SystemCookieUtil;
import com.mirinor.wedgit.Button.VariableStateButton;
import com.mirinor.wedgit.ClearableEditText;
import com.mirinor.wedgit.WarningView;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.mirinor.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;

import app.network.api.UserAccountApi;
import app.dialog.ConfirmDialog;
import app.core.ui.dialog.PrivacyDialog;
import common.app.event.AccountDeleteEvent;
import common.app.event.AccountSwitchEvent;
import app.common.AgreementLauncher;
import lib.module.util.BackgroundHelper;
import app.common.LoginHelper;
import lib.app.helper.ThirdPartyLoginHelper;
import app.base.net.callback.ApiCallback;
import lib.base.kit.device.BlackBoxHelper;
import lib.base.kit.push.PushManager;
import lib.base.kit.util.ActivityRouter;
import lib.base.kit.util.ActivityUtil;
import app.base.core.user.UserStore;
import app.base.core.user.config.LoginConfigManager;
import app.base.core.user.config.BaseSettingListener;
import app.base.core.widget.dialog.LoadingDialogFactory;
import app.base.core.widget.dialog.SingleButtonDialog;
import common.data.db.UserLoginDatabase;
import common.data.db.session.SessionManager;
import lib.http.HttpClient;
import lib.common.util.AppContext;
import lib.common.util.DensityUtil;
import lib.common.util.Logger;
import lib.common.util.ResourceHelper;
import com.mirinor.util.StringUtils;
import app.base.util.drawable.DrawableTintUtils;
import lib.common.util.prefs.PrefsManager;

import retrofit2.Call;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Acts as the click listener for the views wired in bindClickListeners and for the
 * ButterKnife-bound ids. It listens on the application bus only between initLoginView and
 * onDestroy.
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.username)
    public ClearableEditText etUserName;
    @BindView(R.id.password)
    public ClearableEditText etPassword;
    @BindView(R.id.btn_login)
    public VariableStateButton btnLogin;
    @BindView(R.id.warningview)
    public WarningView warningView;
    @BindView(R.id.regist)
    public TextView tvRegister;
    @BindView(R.id.forget)
    public TextView tvForget;
    @BindView(R.id.linear_name)
    public LinearLayout linearName;
    @BindView(R.id.image_dropdown)
    public ImageView imageDropdown;
    @BindView(R.id.rl_drop)
    public RelativeLayout rlDrop;
    @BindView(R.id.giv_bg)
    public ImageView givBg;
    @BindView(R.id.ll_third)
    public LinearLayout llThird;

    @BindView(R.id.btn_weixin)
    public ImageView btnWeixin;
    @BindView(R.id.btn_weibo)
    public ImageView btnWeibo;
    @BindView(R.id.btn_qq)
    public ImageView btnQq;
    @BindView(R.id.ll_input_password)
    public LinearLayout llInputPassword;
    @BindView(R.id.tv_sms_login)
    public TextView tvSmsLogin;

    @BindView(R.id.con)
    public RelativeLayout rlThirdloginTip;
    @BindView(R.id.tv_privacy)
    public VariableStateButton tvPrivacy;
    @BindView(R.id.tv_service)
    public VariableStateButton tvService;
    @BindView(R.id.iv_select_privacy_login)
    public ImageView iv_privacy;
    @BindView(R.id.tv_des_privacy)
    public TextView tvDescPrivacy;

    /**
     * Stays null when setupLoginOptions finds no saved accounts, which is why the rl_drop click
     * handler checks it before use.
     */
    private PopupWindow dropDownPopup;
    /**
     * Both progress dialogs are created in setupLoginOptions; the login one is shown in
     * submitLogin and dismissed on every response path of requestPasswordLogin.
     */
    private ProgressDialog loginProgressDialog;
    private ProgressDialog authProgressDialog;
    /**
     * Created lazily in onEvent and reused for later events; requestThirdPartyLogin cancels it in
     * onAfter.
     */
    private Toast authSuccessToast;
    /**
     * Kept so that repeated login failures reuse one dialog instance rather than stacking new
     * ones.
     */
    private Custom2btnDialog tipDialog;
    /**
     * Assigned only when the login style is "1"; the focus listeners that recolor these underlines
     * are also installed only in that style.
     */
    public View usernameEditLine;
    public View passwordEditLine;
    /**
     * Filled by getLayoutId and read by the privacy icon, drop-down arrow and
     * confirmPrivacyThenLogin code to choose between plain and white-tinted icons.
     */
    private String loginStyle;


    /**
     * False until the first generic rejection has been shown as a snackbar; after that, rejections
     * open showLoginFailedDialog instead.
     */
    private boolean showErrorDialog = false;
    /**
     * Read from the "fill_account" argument, default true; when false the first saved account is
     * not copied into the fields.
     */
    private boolean fillAccount = true;
    /**
     * Stays false when no arguments are supplied, in which case neither the checkbox nor the
     * privacy gate in attemptLogin and onClick takes effect.
     */
    private boolean canShowPrivacy = false;
    /**
     * Toggled by the privacy checkbox and forced true once the privacy dialog is accepted; every
     * login path checks it together with canShowPrivacy.
     */
    private boolean privacyAgreed = false;
    private SingleButtonDialog pendingHelper;

    /**
     * Builds the form after the base settings are known; called directly or from the settings
     * callback in loadSettingsAndInit.
     */
    private void initLoginView() {
        String loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)) {

            usernameEditLine = mRootView.findViewById(R.id.v_edit_username);
            passwordEditLine = mRootView.findViewById(R.id.v_edit_pwd);
        }
        // The registration pairs with the unregister in onDestroy, so onEvent can fire only after
        // this method has run.
        MyApplication.getBus().register(this);
        // Style "1" shows the unchecked icon as-is, while the other style tints it white; the
        // checkbox toggle and the privacy dialog use the same split.
        if ("1".equals(loginStyle)) {
            iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        } else {
            iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext, R.color.white)));
        }
        // Everything below depends on the arguments bundle. Without one, the dialogs, listeners
        // and saved-account list are not set up and the privacy gate stays off.
        if (getArguments() != null) {
            this.fillAccount = getArguments().getBoolean("fill_account", true);
            String prefillUsername = getArguments().getString("username", "");
            this.canShowPrivacy = getArguments().getBoolean("canStPrivacy", true);
            // The label matches what the tv_sms_login click does: the one-click fragment when
            // available, otherwise the SMS activity.
            if (ActivityRouter.isOneClickLoginAvailable(mContext)) {
                tvSmsLogin.setText("通过手机号码登录");
            } else {
                tvSmsLogin.setText("短信验证码登录");
            }
            // Runs before the "username" argument is applied, so a passed-in username overrides
            // the saved account that setupLoginOptions may have filled and clears its password.
            setupLoginOptions();
            BackgroundHelper.loadBackground(givBg);
            if (!StringUtils.isEmpty(prefillUsername)) {
                etUserName.setText(prefillUsername);
                etUserName.setSelection(prefillUsername.length());
                etPassword.setText("");
            }
            // The description text is set only when the checkbox is shown; hiding the checkbox
            // leaves canShowPrivacy false, so no gate applies.
            if (canShowPrivacy) {
                tvDescPrivacy.setText("阅读并同意");
                iv_privacy.setVisibility(View.VISIBLE);
            } else {
                iv_privacy.setVisibility(View.GONE);
            }
            // Runs last so the hint reflects the settings that loadSettingsAndInit made sure were
            // loaded.
            updateAccountHint();
        }
    }

    /**
     * Attaches the caller's bundle unchanged; the same bundle is later reused, with an added
     * "comeType", when switching to OneClickLoginFragment.
     */
    public static LoginFragment newInstance(Bundle bundle) {
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Besides choosing the layout, this stores the style in the field that the later
        // icon-switching handlers read.
        loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)) {
            return R.layout.fragment_login_nobg;
        }
        return R.layout.fragment_login;
    }

    @Override
    public void loadSettingsAndInit() {
        if (LoginConfigManager.getInstance().hasBaseSetting()) {
            initLoginView();
        } else {
            // While the settings load, the loading view's back action leaves through
            // goHomeOrFinish rather than waiting.
            mLoadingView.showLoading(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goHomeOrFinish();
                }
            }, ActivityUtil.getDisplayMode(getActivity()));
            LoginConfigManager.getInstance().requestBaseSetting(new BaseSettingListener() {
                @Override
                public void onBaseSettingReceived(boolean success) {
                    mLoadingView.removeBackView();
                    mLoadingView.dismissLoadingView();
                    initLoginView();
                }
            });
        }
    }

    /**
     * Checks run in a fixed order: empty username, empty password, privacy agreement, then login
     * interception. The first one that fails stops the attempt, and only the last leads to a
     * request.
     */
    private void attemptLogin() {
        // Emptiness is judged on trimmed text, so "   " is rejected here even though
        // updateLoginButtonState counts it as filled.
        String username = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (StringUtils.isEmpty(username)) {
            warningView.showWarning("用户名不能为空！");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            warningView.showWarning("密码不能为空！");
            return;
        }
        if (canShowPrivacy && !privacyAgreed) {
            // The "account" type makes the dialog's acceptance callback fall through to the
            // password branch, which repeats the interception check and submits.
            confirmPrivacyThenLogin("account");
            return;
        }

        // When the login is intercepted, nothing else happens here and the inputs stay enabled.
        if (!LoginHelper.isLoginIntercepted(mContext, username)) {
            setInputsEnabled(false);
            // The untrimmed field text is submitted, so spaces around a value are sent as typed
            // even though the checks above used the trimmed text.
            submitLogin(etUserName.getText().toString(), etPassword.getText().toString());
        }
    }

    /**
     * Collects the device black box before the request so it can travel in the same parameter map;
     * the progress dialog must already exist from setupLoginOptions.
     */
    private void submitLogin(String username, String password) {
        String blackBox = BlackBoxHelper.getBlackBox(getContext());
        Logger.e("LoginFragment", blackBox);
        loginProgressDialog.show();
        requestPasswordLogin(username, password, blackBox);
    }

    /**
     * Sends a form map to UserAccountApi.login and handles three outcomes: success, a non-zero ret
     * code, or a transport failure.
     */
    private void requestPasswordLogin(String username, String password, String blackbox) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        // The password goes out as Base64 of its default-charset bytes; with Base64.DEFAULT a line
        // feed is appended, so "abc" is sent as "YWJj" followed by a newline.
        params.put("password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
        params.put("black_box", blackbox);
        // The encode flag of 1 goes with the Base64 password.
        params.put("encode", 1);
        HttpClient.getInstance().create(UserAccountApi.class).login(params).enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {

            @Override
            public void onSuc(final BaseEntity<UserDataEntity> resultEntity) {
                // The logged-in flag is written at once, before the delayed block below saves the
                // user.
                PrefsManager.getInstance().putBoolean("is_logined", true);
                // The rest of the work runs on the main thread one second later via btnLogin's
                // handler, so the progress dialog stays visible for at least that long.
                btnLogin.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UserDataEntity userDataEntity = resultEntity.getData();
                            // Order here: store the user with the "password" type, give the push
                            // service the session uid, reset the cached login settings, and clear
                            // web cookies before the session branch.
                            UserStore.saveUser(mContext, userDataEntity, "password");
                            PushManager.getInstance().setUserId(String.valueOf(SessionManager.getInstance().getUid()));
                            LoginConfigManager.getInstance().reset();
                            SystemCookieUtil.removeCookie();
                            // Both logout outcomes and the not-logged-in branch run the same
                            // steps: save the account with its password, the login type and the
                            // user info, request the IM account, dismiss the dialog and leave.
                            // Only the order of saveAccount and saveLoginType differs.
                            if (SessionManager.getInstance().isLogin()) {
                                LoginHelper.logout(new LoginHelper.LogoutCallback() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess() {
                                        LoginHelper.saveLoginType(null, userDataEntity.getUser_id());
                                        LoginHelper.saveAccount(userDataEntity, password);
                                        LoginHelper.saveUserInfo(userDataEntity);
                                        LoginActivity.getImAccount(false, userDataEntity.getUser_id());
                                        loginProgressDialog.dismiss();
                                        goHomeOrFinish();
                                    }

                                    @Override
                                    public void onFailure(String cause) {
                                        LoginHelper.saveAccount(userDataEntity, password);
                                        LoginHelper.saveLoginType(null, userDataEntity.getUser_id());
                                        LoginHelper.saveUserInfo(userDataEntity);
                                        LoginActivity.getImAccount(false, userDataEntity.getUser_id());
                                        loginProgressDialog.dismiss();
                                        goHomeOrFinish();
                                    }
                                });
                            } else {
                                LoginHelper.saveAccount(userDataEntity, password);
                                LoginHelper.saveLoginType(null, userDataEntity.getUser_id());
                                LoginHelper.saveUserInfo(userDataEntity);
                                LoginActivity.getImAccount(false, userDataEntity.getUser_id());
                                loginProgressDialog.dismiss();
                                goHomeOrFinish();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int errorcode) {
                setInputsEnabled(true);
                loginProgressDialog.dismiss();
            }

            @Override
            public void onOtherRet(final BaseEntity<UserDataEntity> entity, int ret) {
                btnLogin.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Ret codes 4 and 5 only unlock the form and dismiss the dialog; no
                            // message is shown from here.
                            if (entity.getRet() == 4) {
                                setInputsEnabled(true);
                                loginProgressDialog.dismiss();
                            } else if (entity.getRet() == 5) {
                                setInputsEnabled(true);
                                loginProgressDialog.dismiss();
                            } else {
                                // Any other code escalates: the first time, the server text
                                // appears in a centered snackbar; from then on, a dialog
                                // suggesting SMS login appears. For example, a first wrong
                                // password gives a snackbar and a second one gives the dialog.
                                if (showErrorDialog) {
                                    showLoginFailedDialog(entity.getText());
                                } else {
                                    Snackbar messageBar = Snackbar.make(btnLogin, "" + entity.getText(), Snackbar.LENGTH_LONG);
                                    setSnackbarGravity(messageBar, Gravity.CENTER);
                                    messageBar.show();
                                    showErrorDialog = true;
                                }
                                setInputsEnabled(true);
                                loginProgressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Prepares the two progress dialogs, sets the visibility of the optional controls, wires the
     * listeners and loads the saved-account list into the fields and the drop-down.
     */
    private void setupLoginOptions() {
        authProgressDialog = LoadingDialogFactory.create(mContext);
        authProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        authProgressDialog.setMessage("授权成功，正在登录...");
        loginProgressDialog = LoadingDialogFactory.create(mContext);
        loginProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loginProgressDialog.setMessage("登录中...");
        if (getActivity() != null) {
            // The soft keyboard is kept hidden when the screen opens, even if a field receives
            // focus.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        if (ActivityRouter.isForgetPasswordEnabled(mContext)) {
            tvForget.setVisibility(View.VISIBLE);
        } else {
            tvForget.setVisibility(View.GONE);
        }
        // Each third-party button is controlled by a boolean string resource; when all three are
        // false, both the tip row and the button row disappear.
        boolean allowQq = ResourceHelper.getBoolean(R.string.has_qq);
        boolean allowWechat = ResourceHelper.getBoolean(R.string.has_weixin);
        boolean allowWeibo = ResourceHelper.getBoolean(R.string.has_weibo);
        if (!allowQq && !allowWechat && !allowWeibo) {
            rlThirdloginTip.setVisibility(View.GONE);
            llThird.setVisibility(View.GONE);
        } else {
            rlThirdloginTip.setVisibility(View.VISIBLE);
            llThird.setVisibility(View.VISIBLE);
            if (!allowWechat) {
                btnWeixin.setVisibility(View.GONE);
            } else {
                btnWeixin.setVisibility(View.VISIBLE);
            }
            if (!allowQq) {
                btnQq.setVisibility(View.GONE);
            } else {
                btnQq.setVisibility(View.VISIBLE);
            }
            if (!allowWeibo) {
                btnWeibo.setVisibility(View.GONE);
            } else {
                btnWeibo.setVisibility(View.VISIBLE);
            }
        }
        // Listeners are bound before the button state is computed and before saved accounts are
        // written into the fields, so those writes pass through the text watchers.
        bindClickListeners();
        updateLoginButtonState();
        final List<UserLoginEntity> userList = LoginHelper.getSavedAccounts();
        // Removes the currently logged-in account so it is not offered as a switch target. The
        // loop keeps the last matching index and removes one entry; with uids [7, 9, 7] and
        // current uid 7, index 2 is removed and [7, 9] remains.
        if (SessionManager.getInstance().isLogin()) {
            //从列表中移除当前已登录的账号
            int needRemoveIndex = -1;
            for (int i = 0; i < userList.size(); i++) {
                if (userList.get(i).getUid() == SessionManager.getInstance().getUid()) {
                    needRemoveIndex = i;
                }
            }
            if (needRemoveIndex >= 0) {
                userList.remove(needRemoveIndex);
            }
        }

        if ((userList != null) && (userList.size() > 0)) {
            // Only the first remaining account is prefilled. An expired account gets an empty
            // password; otherwise its decoded password is filled and the cursor is put at its end
            // when it is non-null.
            if (fillAccount) {
                final UserLoginEntity account = userList.get(0);
                etUserName.setText(account.getUserName());
                etUserName.setSelection(account.getUserName().length());
                if (LoginHelper.isAccountExpired(account.getUid())) {
                    etPassword.setText("");
                } else {
                    etPassword.setText(account.getDecodeUserPassword());
                    if (account.getDecodeUserPassword() != null) {
                        etPassword.setSelection(account.getDecodeUserPassword().length());
                    }
                }
            }
            // The same list object is handed to the drop-down, so deletions there also shrink the
            // list used for this prefill.
            showAccountDropDown(userList);
        } else {
            // With no accounts left, the drop-down trigger is hidden and dropDownPopup is never
            // created.
            rlDrop.setVisibility(View.GONE);
        }
    }

    /**
     * Wires buttons to this fragment's onClick, and field events to login, clearing and
     * button-state updates.
     */
    private void bindClickListeners() {
        btnQq.setOnClickListener(this);
        btnWeibo.setOnClickListener(this);
        btnWeixin.setOnClickListener(this);
        rlDrop.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        tvSmsLogin.setOnClickListener(this);

        // Any editor action on the password field, whatever its action id, starts attemptLogin.
        // Returning false leaves the event to the default handling as well.
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                attemptLogin();
                return false;
            }
        });

        // Clearing the username also clears the password, so a saved password never stays paired
        // with a different account name.
        etUserName.setOnClickClearListener(new ClearableEditText.OnClearClickListener() {
            @Override
            public void onClick() {
                etUserName.setText("");
                etPassword.setText("");
            }
        });

        etPassword.setOnClickClearListener(new ClearableEditText.OnClearClickListener() {
            @Override
            public void onClick() {
                etPassword.setText("");
            }
        });

        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The username watcher enforces the same rule for manual edits: an emptied
                // username empties the password, and both watchers then recompute the button
                // state.
                if (StringUtils.isEmpty(s.toString())) {
                    etPassword.setText("");
                }
                updateLoginButtonState();
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });

        // In style "1", focus moves a highlight color onto the underline of the focused field and
        // restores the divider color on the other.
        if ("1".equals(LoginActivity.getLoginStyle(getActivity()))) {
            etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {

                        usernameEditLine.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        usernameEditLine.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {

                        passwordEditLine.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        passwordEditLine.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
        }
    }

    /**
     * Toggles clickability rather than enabled state, and uses untrimmed text, so whitespace-only
     * input still makes the button clickable; attemptLogin then rejects it.
     */
    private void updateLoginButtonState() {
        String username = etUserName.getText().toString();
        String password = etPassword.getText().toString();

        if (StringUtils.isEmpty(username) || StringUtils.isEmpty(password)) {
            btnLogin.setClickable(false);
        } else {
            btnLogin.setClickable(true);
        }
    }

    /**
     * Builds the account picker popup. Item clicks and deletions work on the shared userList by
     * position, so the adapter and the list must stay in step.
     */
    private void showAccountDropDown(final List<UserLoginEntity> userList) {
        final LoginDropDownAdapter adapter = new LoginDropDownAdapter(mContext, userList);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_loginlist, null, false);
        ListView listView = contentView.findViewById(R.id.id_list_dir);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new LoginDropDownAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                UserLoginEntity account = userList.get(position);
                etUserName.setText(account.getUserName());
                etUserName.setSelection(account.getUserName().length());
                // Choosing an expired account fills only the username, clears the password and
                // shows a notice dialog whose confirm button just closes it.
                if (LoginHelper.isAccountExpired(account.getUid())) {
                    etPassword.setText("");
                    final ConfirmDialog confirmDialog = ConfirmDialog.create(mContext);
                    confirmDialog.title("安全提示")
                            .content("账号信息已失效，请重新登录")
                            .contentColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_content))
                            .confirmText("确定")
                            .confirmColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_confirm));
                    confirmDialog.show();
                    confirmDialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                } else {
                    etPassword.setText(account.getDecodeUserPassword());
                    if (account.getDecodeUserPassword() != null) {
                        etPassword.setSelection(account.getDecodeUserPassword().length());
                    }
                }
                // The popup is closed after every selection; its dismiss listener then restores
                // the collapsed arrow icon.
                dropDownPopup.dismiss();
            }
        });
        adapter.setOnItemDeleteListener(new LoginDropDownAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(final int position) {
                final String userName = userList.get(position).getUserName();
                final Custom2btnDialog deleteDialog = new Custom2btnDialog(mContext);
                deleteDialog.showInfo("确定删除账号" + userName + "?", "确定", "取消");
                deleteDialog.getContentTextView().setTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_content));
                deleteDialog.getNegativeButton().setTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_confirm));
                deleteDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });

                deleteDialog.getPositiveButton().setTextColor(ContextCompat.getColor(mContext, R.color.color_account_dialog_confirm));
                deleteDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the deleted account is the one in the fields, both fields are
                        // cleared before the record goes away.
                        if (userName.equals(etUserName.getText().toString())) {
                            etUserName.setText("");
                            etPassword.setText("");
                        }
                        // Other listeners learn the uid through the bus, then the stored account
                        // is deleted; the uid is read from the list before the entry is removed at
                        // that position.
                        AccountDeleteEvent accountDeleteEvent = new AccountDeleteEvent();
                        accountDeleteEvent.setUid(userList.get(position).getUid());
                        MyApplication.getBus().post(accountDeleteEvent);
                        LoginHelper.deleteAccount(userList.get(position).getUid());
                        userList.remove(position);
                        adapter.notifyDataSetChanged();
                        dropDownPopup.dismiss();
                        // After the last account is deleted, the trigger is hidden, so the
                        // now-empty popup cannot be reopened.
                        if (userList.size() == 0) {
                            rlDrop.setVisibility(View.GONE);
                        }
                        deleteDialog.dismiss();
                    }
                });

            }
        });
        // Lists longer than four entries get a fixed height of 200 dp, so five or more accounts
        // scroll inside the popup; shorter lists wrap their content.
        if (userList.size() > 4) {
            dropDownPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 200), true);
        } else {
            dropDownPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        }
        dropDownPopup.setTouchable(true);
        dropDownPopup.setOutsideTouchable(true);

        // The second setBackgroundDrawable call replaces the first; the popup keeps a non-null
        // background, which outside-touch dismissal relies on.
        dropDownPopup.setBackgroundDrawable(new BitmapDrawable());
        ColorDrawable cd = new ColorDrawable(0xc6c2c2);
        dropDownPopup.setBackgroundDrawable(cd);
        // Every way of closing the popup resets the arrow to its collapsed icon for the current
        // style, matching the expanded icon set in onClick.
        dropDownPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if ("1".equals(loginStyle)) {
                    imageDropdown.setImageResource(R.mipmap.icon_topic_expand);
                } else {
                    imageDropdown.setImageResource(R.mipmap.icon_login_arrow_down);
                }
            }
        });
    }

    /**
     * Entry point used by onEvent; all work happens in requestThirdPartyLogin.
     */
    private void startThirdPartyLogin(final String thirdLoginType, final String thirdLoginOpenId, final String thirdLoginUnionId,
                                      String username) {
        requestThirdPartyLogin(thirdLoginType, thirdLoginOpenId, thirdLoginUnionId, username);
    }

    private void requestThirdPartyLogin(final String thirdLoginType, final String thirdLoginOpenId, final String thirdLoginUnionId,
                                        final String username) {
        // Locks the form and shows the authorization dialog only if it exists and is not already
        // showing, so repeated events do not stack dialogs.
        setInputsEnabled(false);
        if ((authProgressDialog != null) && !authProgressDialog.isShowing()) {
            authProgressDialog.show();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("thirdPartyType", thirdLoginType);
        params.put("openId", thirdLoginOpenId);
        params.put("unionId", thirdLoginUnionId);
        params.put("nickname", username);
        // Sends the platform type, open id, union id and nickname to UserAccountApi.thirdLogin;
        // onAfter unlocks the form whatever the outcome.
        HttpClient.getInstance().create(UserAccountApi.class).thirdLogin(params).enqueue(new ApiCallback<BaseEntity<UserDataEntity>>() {

            @Override
            public void onSuc(BaseEntity<UserDataEntity> resultEntity) {
                try {
                    // On ret 0, cached settings, cookies, the parent forum list and the current
                    // session are all cleared before the new user is stored; then the screen
                    // leaves and an AccountSwitchEvent is posted.
                    if (resultEntity.getRet() == 0) {
                        LoginConfigManager.getInstance().reset();
                        SystemCookieUtil.removeCookie();
                        MyApplication.getParentForumsList().clear();
                        SessionManager.getInstance().clear();
                        UserDataEntity userDataEntity = resultEntity.getData();
                        LoginHelper.saveLoginType(thirdLoginType, userDataEntity.getUser_id());
                        UserLoginDatabase.getInstance().saveUser(userDataEntity);
                        goHomeOrFinish();
                        AccountSwitchEvent accountSwitchEvent = new AccountSwitchEvent();
                        MyApplication.getBus().post(accountSwitchEvent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int errorcode) {
            }

            @Override
            public void onOtherRet(BaseEntity<UserDataEntity> entity, int ret) {
                // Ret 1008 sends the user to a follow-up screen. When getThirdBindType is 1 it is
                // the bind-phone activity; otherwise it is the fill-info activity with comeType
                // "phone". Both receive the third-party ids and the nickname the server returned.
                if (entity.getRet() == 1008) {
                    Intent intent;
                    String nickname = entity.getData().getNickname();
                    if (LoginConfigManager.getInstance().getThirdBindType() == 1) {
                        intent = new Intent(mContext, ThirdLoginBindPhoneActivity.class);
                    } else {
                        intent = new Intent(mContext, ThirdLoginFillUserInfoActivity.class);
                        intent.putExtra("comeType", "phone");
                    }
                    intent.putExtra("third_login_open_id", thirdLoginOpenId);
                    intent.putExtra("third_login_type", thirdLoginType);
                    intent.putExtra("third_login_username", nickname);
                    intent.putExtra("third_login_unionId", thirdLoginUnionId);
                    Toast.makeText(mContext, "" + entity.getText(), Toast.LENGTH_SHORT).show();
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onAfter() {
                try {
                    setInputsEnabled(true);
                    if (authProgressDialog != null && authProgressDialog.isShowing()) {
                        authProgressDialog.dismiss();
                    }
                    authSuccessToast.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Covers the text fields, the register and forget links, and the three third-party buttons;
     * btnLogin and the SMS link are left as they are.
     */
    private void setInputsEnabled(final boolean enabled) {
        try {
            if (enabled) {
                etUserName.setEnabled(true);
                etPassword.setEnabled(true);
                tvRegister.setEnabled(true);
                tvForget.setEnabled(true);
                btnQq.setEnabled(true);
                btnWeibo.setEnabled(true);
                btnWeixin.setEnabled(true);
            } else {
                etUserName.setEnabled(false);
                etPassword.setEnabled(false);
                tvRegister.setEnabled(false);
                tvForget.setEnabled(false);
                btnQq.setEnabled(false);
                btnWeibo.setEnabled(false);
                btnWeixin.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reaches into the Material snackbar's own text view by its library id to change the message
     * alignment.
     */
    private void setSnackbarGravity(Snackbar snackbar, int gravity) {
        View subView = snackbar.getView();
        TextView textView = subView.findViewById(R.id.snackbar_text);
        textView.setGravity(gravity);
    }

    @Override
    @OnClick({R.id.tv_privacy, R.id.tv_service, R.id.rl_finish, R.id.iv_select_privacy_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.rl_finish:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.iv_select_privacy_login:
                // Flips privacyAgreed and swaps the icon, using the plain icon in style "1" and
                // the white-tinted one otherwise.
                if (privacyAgreed) {
                    privacyAgreed = false;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext, R.color.white)));
                    }
                } else {
                    privacyAgreed = true;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_selected), ContextCompat.getColor(mContext, R.color.white)));
                    }

                }
                break;
            case R.id.tv_service:
                AgreementLauncher.openUserAgreement(mContext);
                break;
            case R.id.tv_privacy:
                AgreementLauncher.openPrivacyPolicy(mContext);
                break;
            case R.id.regist:
                // Opening registration can be stopped by LoginHelper's interception check, just as
                // password login is.
                if (!LoginHelper.isRegisterIntercepted(mContext)) {
                    AgreementLauncher.openRegister(mContext);
                }
                break;
            case R.id.forget:
                ActivityRouter.openForgetPassword(mContext);
                break;
            case R.id.tv_sms_login:
                // With one-click login available, "comeType" "pwd" is written into this fragment's
                // own arguments and the same bundle is given to the replacing fragment. Otherwise
                // the SMS activity starts and the host closes, through finishActivity when it is a
                // LoginActivity.
                if (ActivityRouter.isOneClickLoginAvailable(mContext)) {
                    getArguments().putString("comeType", "pwd");
                    OneClickLoginFragment fragment = OneClickLoginFragment.newInstance(getArguments());
                    replaceFragment(fragment);
                } else {
                    startActivity(new Intent(mContext, LoginSmsActivity.class));
                    if (getActivity() != null && getActivity() instanceof LoginActivity) {
                        ((LoginActivity) getActivity()).finishActivity();
                    } else {
                        getActivity().finish();
                    }
                }
                break;
            case R.id.btn_qq:
                // Each third-party button is gated the same way: without agreement the privacy
                // dialog opens with the matching type, otherwise the helper is called directly.
                if (canShowPrivacy && !privacyAgreed) {
                    confirmPrivacyThenLogin("qq");
                } else {
                    ThirdPartyLoginHelper.loginQq(mContext, getActivity(), true);
                }
                break;
            case R.id.btn_weibo:
                if (canShowPrivacy && !privacyAgreed) {
                    confirmPrivacyThenLogin("weibo");
                } else {
                    ThirdPartyLoginHelper.loginWeibo(mContext, getActivity(), true);
                }
                break;
            case R.id.btn_weixin:
                if (canShowPrivacy && !privacyAgreed) {
                    confirmPrivacyThenLogin("wechat");
                } else {
                    ThirdPartyLoginHelper.loginWechat(mContext, getActivity(), true);
                }
                break;
            case R.id.rl_drop:
                Logger.e("linear_dropdown", "linear_dropdown");
                // Toggles the popup; opening it places it 15 dp below the username field and
                // switches to the expanded arrow, while closing it leaves the icon reset to
                // onDismiss.
                if (dropDownPopup != null) {
                    if (!dropDownPopup.isShowing()) {
                        dropDownPopup.showAsDropDown(etUserName, 0, DensityUtil.dp2px(mContext, 15));
                        if ("1".equals(loginStyle)) {
                            imageDropdown.setImageResource(R.mipmap.icon_topic_collapse);
                        } else {
                            imageDropdown.setImageResource(R.mipmap.icon_login_arrow_up);
                        }
                    } else {
                        dropDownPopup.dismiss();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Common exit after a successful login. The main tab screen opens first when AppContext asks
     * for it, then the host closes if the fragment is still added; exceptions are printed.
     */
    private void goHomeOrFinish() {
        try {
            if (AppContext.shouldOpenMainTab()) {
                startActivity(new Intent(mContext, MainTabActivity.class));
            }
            if (isAdded()) {
                if (getActivity() != null && getActivity() instanceof LoginActivity) {
                    ((LoginActivity) getActivity()).finishActivity();
                } else {
                    getActivity().finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus that initLoginView registered on, so no events reach a
        // destroyed fragment.
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Ignores events whose from type is not "from_login". For matching ones it shows one reused
     * toast and starts the third-party login with the event's platform type, ids and username.
     */
    public void onEvent(Webview_ThirdWebLoginEvent thirdWebLoginEvent) {
        if ("from_login".equals(thirdWebLoginEvent.getFromType())) {
            String thirdLoginType = thirdWebLoginEvent.getThirdLoginPlatType();
            String thirdLoginOpenId = thirdWebLoginEvent.getThirdLoginOpenId();
            String thirdLoginUnionId = thirdWebLoginEvent.getThirdLoginUnionId();
            String username = thirdWebLoginEvent.getUsername();
            Logger.e("Webview_ThirdWebLoginEvent", "type: " + thirdLoginType + "; openid: " + thirdLoginOpenId + "; unionId: " + thirdLoginUnionId + "; etUserName: " + username);
            if (authSuccessToast == null) {
                authSuccessToast = Toast.makeText(mContext, "授权成功", Toast.LENGTH_SHORT);
            }
            authSuccessToast.show();
            startThirdPartyLogin(thirdLoginType, thirdLoginOpenId, thirdLoginUnionId, username);
        }
    }

    /**
     * Hint type 0 picks the account hint; any other value picks the no-phone hint. The SMS link is
     * shown in both cases.
     */
    private void updateAccountHint() {
        if (LoginConfigManager.getInstance().getAccountHintType() == 0) {
            etUserName.setHint(R.string.login_account_hint);
        } else {
            etUserName.setHint(R.string.login_account_no_phone_hint);
        }
        tvSmsLogin.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses the dialog and re-sets both button listeners on each call. The positive button opens
     * SMS login without closing this screen.
     */
    private void showLoginFailedDialog(String errText) {
        if (tipDialog == null) {
            tipDialog = new Custom2btnDialog(mContext);
        }
        tipDialog.showInfo("登录失败，尝试短信快捷登录\n" + errText, "确定", "取消");
        tipDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
        tipDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LoginSmsActivity.class);
                startActivity(intent);
                tipDialog.dismiss();
            }
        });
    }

    /**
     * The acceptance callback first records agreement and updates the icon, then resumes the path
     * named by thirdType.
     */
    private void confirmPrivacyThenLogin(final String thirdType) {
        final PrivacyDialog privacyDialog = new PrivacyDialog(mContext);
        privacyDialog.show(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                privacyAgreed = true;
                if ("1".equals(loginStyle)) {
                    iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                } else {
                    iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_privacy_selected), ContextCompat.getColor(mContext, R.color.white)));
                }

                // "qq", "weibo" and "wechat" start the matching helper. Any other value, including
                // "account", takes the password path, which re-reads the fields and repeats the
                // interception check that attemptLogin made.
                if (thirdType.equals("qq")) {
                    //授权
                    ThirdPartyLoginHelper.loginQq(mContext, getActivity(), true);
                } else if (thirdType.equals("weibo")) {
                    ThirdPartyLoginHelper.loginWeibo(mContext, getActivity(), true);
                } else if (thirdType.equals("wechat")) {
                    ThirdPartyLoginHelper.loginWechat(mContext, getActivity(), true);
                } else {
                    if (LoginHelper.isLoginIntercepted(mContext, etUserName.getText().toString().trim())) {
                        return null;
                    }
                    setInputsEnabled(false);
                    submitLogin(etUserName.getText().toString(), etPassword.getText().toString());
                }
                return null;
            }

        });
    }
}
