/*
 * ThirdLoginFillUserInfoActivity.register creates one instance for each request and enqueues it.
 * ApiCallback routes the reply: onSuc for a parsed body, onOtherRet for a non-zero ret, onFail for
 * a transport or HTTP failure. Each path dismisses the activity's progress dialog. The failure
 * paths decide whether the form, which was disabled before submitting, is enabled again.
 */
package com.mirinor.activity.login;

import android.content.Intent;
import android.widget.Toast;

import com.mirinor.activity.LoginActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import app.base.net.callback.ApiCallback;
import app.base.core.user.UserStore;
import app.base.core.widget.dialog.SingleButtonDialog;
import common.data.db.session.SessionManager;
import app.common.LoginHelper;

import retrofit2.Call;

/**
 * Handles the reply to user/register. It keeps the identity values needed to open the avatar step
 * after a successful registration.
 */
public class RegisterCallback extends ApiCallback<BaseEntity<UserDataEntity>> {
    /**
     * These fields are copied from the values sent in the request, so the later steps use what was
     * submitted even if the form changes. gender holds the numeric code that was sent.
     */
    public final ThirdLoginFillUserInfoActivity activity;
    public final String thirdLoginType;
    public final String openId;
    public final String unionId;
    public final String userIcon;
    public final int gender;

    public RegisterCallback(ThirdLoginFillUserInfoActivity activity, String thirdLoginType, String openId,
            String unionId, String userIcon, int gender) {
        this.activity = activity;
        this.thirdLoginType = thirdLoginType;
        this.openId = openId;
        this.unionId = unionId;
        this.userIcon = userIcon;
        this.gender = gender;
    }

    @Override
    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int httpCode) {
        // The form was disabled before the request, so it must be enabled again here or the user
        // is stuck.
        this.activity.setViewEnableStatus(true);
        if (ThirdLoginFillUserInfoActivity.getProgressDialog(this.activity) != null
                && ThirdLoginFillUserInfoActivity.getProgressDialog(this.activity).isShowing()) {
            ThirdLoginFillUserInfoActivity.getProgressDialog(this.activity).dismiss();
        }
    }

    @Override
    public void onAfter() {
    }

    @Override
    public void onSuc(BaseEntity<UserDataEntity> t) {
        // Only ret 0 goes on. Any other ret that reaches this method only closes the progress
        // dialog.
        int ret = t.getRet();
        ThirdLoginFillUserInfoActivity.getProgressDialog(this.activity).dismiss();
        if (ret == 0) {
            // Only three type names are mapped; any other type is saved with an empty login type.
            // For example, "sinaweibo" is saved as "sina", and "wechat" stays "wechat".
            String loginType = "";
            if ("qq".equals(this.thirdLoginType)) {
                loginType = "qq";
            } else if ("wechat".equals(this.thirdLoginType)) {
                loginType = "wechat";
            } else if ("sinaweibo".equals(this.thirdLoginType)) {
                loginType = "sina";
            }
            UserDataEntity data = t.getData();
            UserStore.saveUser(ThirdLoginFillUserInfoActivity.getSaveUserContext(this.activity), data, loginType);
            // An existing session must end first. The return hands the remaining steps to
            // LoginCompleteListener, so they do not also run below.
            if (SessionManager.getInstance().isLogin()) {
                LoginHelper.logout(new LoginCompleteListener(this, data));
                return;
            }
            LoginHelper.saveLoginInfo(data, this.thirdLoginType, this.openId, this.unionId);
            LoginHelper.saveUserInfo(data);
            LoginActivity.getImAccount(false, data.getUser_id());
            Intent intent = new Intent(ThirdLoginFillUserInfoActivity.getAvatarContext(this.activity), RegistUploadAvatarActivity.class);
            // These extras tell RegistUploadAvatarActivity to show the avatar from the third party
            // and to preset the gender that was sent.
            intent.putExtra("THIRD_AVATER", this.userIcon);
            intent.putExtra("regist_key_gender", this.gender);
            intent.putExtra("type", "third");
            this.activity.startActivity(intent);
        }
    }

    @Override
    public void onOtherRet(BaseEntity<UserDataEntity> baseEntity, int ret) {
        ThirdLoginFillUserInfoActivity.getProgressDialog(this.activity).dismiss();
        // For 10004 the form stays disabled and a dialog is shown whose button closes this screen.
        // Any other code shows the server's text and re-enables input.
        if (ret != 10004) {
            Toast.makeText(this.activity, baseEntity.getText(), Toast.LENGTH_SHORT).show();
            this.activity.setViewEnableStatus(true);
            return;
        }
        SingleButtonDialog singleButtonDialog = new SingleButtonDialog(ThirdLoginFillUserInfoActivity.getDialogContext(this.activity));
        singleButtonDialog.setContent("", "验证码已失效，请返回重新获取", "返回去获取");
        // The confirm button gets DialogDismissListener, which dismisses the dialog, posts
        // RegistCloseEvent and finishes this activity.
        singleButtonDialog.getConfirmButton().setOnClickListener(new DialogDismissListener(this, singleButtonDialog));
    }
}
