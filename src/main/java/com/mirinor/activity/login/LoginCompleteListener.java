/*
 * Runs when RegisterCallback.onSuc finds a logged-in session and asks LoginHelper.logout to end it
 * first. It combines the identity fields kept on the owner callback with the user record returned
 * by the register reply. Whichever way the logout ends, the new user is stored and the avatar
 * screen is opened for the owner's activity.
 */
package com.mirinor.activity.login;

import android.content.Intent;

import com.mirinor.activity.LoginActivity;
import com.wangjing.dbhelper.model.UserDataEntity;

import app.common.LoginHelper;

/**
 * Finishes third-party registration after LoginHelper.logout. Success and failure run the
 * same steps that RegisterCallback.onSuc runs without a session: save login info, persist the
 * user, fetch the IM account and open avatar upload. Keep all three copies in step.
 */
public class LoginCompleteListener implements LoginHelper.LogoutCallback {
    public final RegisterCallback owner;
    public final UserDataEntity userData;

    public LoginCompleteListener(RegisterCallback registerCallback, UserDataEntity userDataEntity) {
        this.owner = registerCallback;
        this.userData = userDataEntity;
    }

    @Override
    public void onFailure(String cause) {
        // This passes the raw thirdLoginType, such as "sinaweibo". UserStore.saveUser in onSuc
        // received the mapped name, such as "sina".
        LoginHelper.saveLoginInfo(this.userData, this.owner.thirdLoginType, this.owner.openId, this.owner.unionId);
        LoginHelper.saveUserInfo(this.userData);
        LoginActivity.getImAccount(false, this.userData.getUser_id());
        // The failure and success context getters both return the activity's mContext.
        Intent intent = new Intent(ThirdLoginFillUserInfoActivity.getLogoutFailureContext(this.owner.activity), RegistUploadAvatarActivity.class);
        intent.putExtra("THIRD_AVATER", this.owner.userIcon);
        intent.putExtra("regist_key_gender", this.owner.gender);
        intent.putExtra("type", "third");
        // The activity is not finished here, so the form screen stays below the avatar screen.
        this.owner.activity.startActivity(intent);
    }

    @Override
    public void onSuccess() {
        LoginHelper.saveLoginInfo(this.userData, this.owner.thirdLoginType, this.owner.openId, this.owner.unionId);
        LoginHelper.saveUserInfo(this.userData);
        LoginActivity.getImAccount(false, this.userData.getUser_id());
        Intent intent = new Intent(ThirdLoginFillUserInfoActivity.getLogoutSuccessContext(this.owner.activity), RegistUploadAvatarActivity.class);
        intent.putExtra("THIRD_AVATER", this.owner.userIcon);
        intent.putExtra("regist_key_gender", this.owner.gender);
        intent.putExtra("type", "third");
        this.owner.activity.startActivity(intent);
    }

    /**
     * Nothing is needed here because onSuc dismissed the progress dialog before it called logout.
     */
    @Override
    public void onStart() {
    }
}
