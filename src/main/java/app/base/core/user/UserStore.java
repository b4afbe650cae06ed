/*
 * Records a user who has just logged in by handing it to the shared session manager, which then
 * reports that user as logged in.
 */
package app.base.core.user;

import android.content.Context;

import com.wangjing.dbhelper.model.UserDataEntity;

import common.data.db.session.SessionManager;

/**
 * Stores the user who has just logged in (by "password", "phone", "qq"...) as the session's user.
 */
public class UserStore {

    public static void saveUser(Context context, UserDataEntity user, String loginType) {
        SessionManager.getInstance().saveUser(user);
    }
}
