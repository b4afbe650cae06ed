/*
 * Shows a WeChat-first login screen that can fall back to the account login screen. getLayoutId
 * reads the login style and picks the layout, and initView adapts the main button to whether
 * WeChat is installed and registers on the app bus. onClick dispatches every tap by view id, and
 * the privacy checkbox state gates WeChat authorisation through a polling task. A login event from
 * the bus replaces this page with the account login fragment and forwards the event to it.
 * onDestroy unregisters from the bus and releases any auth task started here.
 */
package com.mirinor.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirinor.MyApplication;
import com.mirinor.R;
import com.mirinor.activity.LoginActivity;
import com.mirinor.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.mirinor.wedgit.Button.VariableStateButton;
import com.qianfanyun.base.BaseFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.base.util.PackageUtils;
import app.base.util.drawable.DrawableTintUtils;
import app.common.PollingTask;
import app.common.AgreementLauncher;
import lib.module.util.BackgroundHelper;
import app.core.ui.dialog.PrivacyDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LoginWxFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.btn_login)
    public VariableStateButton btnLogin;
    @BindView(R.id.tv_login_more)
    public TextView tvLoginMore;
    @BindView(R.id.tv_service)
    public TextView tvService;
    @BindView(R.id.tv_privacy)
    public TextView tvPrivacy;
    /**
     * Mirrors the checkbox icon: every place that flips it also swaps the icon, and a WeChat
     * attempt made while it is false goes through the privacy dialog first.
     */
    private boolean privacyChecked = false;
    /**
     * Holds the most recent WeChat authorisation task, which onDestroy releases if one was
     * started.
     */
    private PollingTask shareHelper;
    @BindView(R.id.giv_bg)
    public ImageView givBg;
    // "1" selects the layout without background image
    public String loginStyle = "1";
    @BindView(R.id.iv_select_privacy_loginwx)
    public ImageView iv_privacy;

    /**
     * Passes this fragment's arguments on unchanged, so the account page receives the same launch
     * data.
     */
    private void openAccountLogin() {
        replaceFragment(LoginFragment.newInstance(getArguments()));
    }


    public static LoginWxFragment newInstance(Bundle arguments) {
        LoginWxFragment loginWxFragment = new LoginWxFragment();
        loginWxFragment.setArguments(arguments);
        return loginWxFragment;
    }


    /**
     * Only three ids are wired through the annotation. btn_login, tv_login_more and tv_service get
     * this listener in initView, so all six cases can reach this method.
     */
    @OnClick({R.id.tv_privacy, R.id.rl_finish, R.id.iv_select_privacy_loginwx})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The button text doubles as the mode flag: initView sets this string only when
                // WeChat is not installed, so a tap in that case means account login.
                if (btnLogin.getText().equals(getString(R.string.login_account_password))) {
                    openAccountLogin();
                } else {
                    if (!privacyChecked) {
                        // 显示隐私弹窗
                        PrivacyDialog privacyDialog = new PrivacyDialog(context);
                        // When the dialog invokes this callback, it ticks the box and starts
                        // authorisation in one step, so the user does not have to tap login again.
                        privacyDialog.show(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                privacyChecked = true;
                                if ("1".equals(loginStyle)) {
                                    iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                                } else {
                                    iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_selected), ContextCompat.getColor(context, R.color.white)));
                                }

                                // Boolean.valueOf yields true only for the text true in any letter
                                // case, so any other resource value passes true as the third
                                // argument.
                                String supportSso = getString(R.string.support_sso_weixin);
                                shareHelper = new PollingTask(SHARE_MEDIA.WEIXIN, context, !Boolean.valueOf(supportSso), getActivity());
                                shareHelper.startAuth();
                                return null;
                            }
                        });
                        // Authorisation for this tap now waits on the dialog callback.
                        return;
                    } else {
                        String supportSso = getString(R.string.support_sso_weixin);
                        shareHelper = new PollingTask(SHARE_MEDIA.WEIXIN, context, !Boolean.valueOf(supportSso), getActivity());
                        shareHelper.startAuth();
                    }
                }
                break;
            case R.id.tv_login_more:
                openAccountLogin();
                break;
            case R.id.tv_service:
                AgreementLauncher.openUserAgreement(context);
                break;
            case R.id.tv_privacy:
                AgreementLauncher.openPrivacyPolicy(context);
                break;
            case R.id.iv_select_privacy_loginwx:
                if (privacyChecked) {
                    privacyChecked = false;
                    // Style 1 uses the icon as it is; other styles tint it white. This matches the
                    // same choice made in initView and in the dialog callback.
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

            case R.id.rl_finish:
                // getActivity is null once the fragment is detached, so a late tap does nothing.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
        }


    }

    /**
     * The WeChat authorisation's result. The account page finishes third-party logins, so this
     * page gives its place to it and hands the sign-in on.
     */
    public void onEvent(Webview_ThirdWebLoginEvent thirdWebLoginEvent) {
        // Events from other sources are ignored; only results marked as coming from login hand the
        // page over.
        if ("from_login".equals(thirdWebLoginEvent.getFromType())) {
            LoginFragment loginFragment = LoginFragment.newInstance(getArguments());
            replaceFragment(loginFragment);
            loginFragment.onEvent(thirdWebLoginEvent);
        }
    }

    @Override
    public void onDestroy() {
        // This pairs with the register call in initView, so the bus stops delivering events to a
        // destroyed fragment.
        MyApplication.getBus().unregister(this);
        if (shareHelper != null) {
            shareHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        // Stores the style as a side effect. initView and onClick read loginStyle afterwards, so
        // the layout and the icon tinting follow the same value.
        loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)) {
            return R.layout.fragment_login_wx_nobg;
        }
        return R.layout.fragment_login_wx;
    }

    @Override
    public void initView() {

        // The installed-package check decides the mode. With WeChat present, the button starts
        // WeChat login and the checkbox shows unticked. Without it, the button opens account
        // login, and the checkbox and the more-options link are hidden.
        if (PackageUtils.isAppInstalled(context, getString(R.string.wechat_package_name))) {
            btnLogin.setText(getString(R.string.login_wx));
            tvLoginMore.setVisibility(View.VISIBLE);
            iv_privacy.setVisibility(View.VISIBLE);
            if ("1".equals(loginStyle)) {
                iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
            } else {
                iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(context, R.color.white)));
            }
        } else {
            btnLogin.setText(getString(R.string.login_account_password));
            tvLoginMore.setVisibility(View.GONE);
            iv_privacy.setVisibility(View.GONE);
        }

        BackgroundHelper.loadBackground(givBg);
        MyApplication.getBus().register(this);
        // These three views have no annotation click binding, so their clicks reach onClick only
        // through these calls.
        btnLogin.setOnClickListener(this);
        tvLoginMore.setOnClickListener(this);
        tvService.setOnClickListener(this);
    }
}
