/*
 * Links the login screens to local storage: the session manager holds the current user, a DAO
 * keyed by uid holds the saved accounts, and preferences hold how each uid logged in. Saving an
 * account goes through entityOf, which reuses the stored row so its password survives and stamps
 * the username and login time. The account is then inserted, and an AccountLoginEvent with the
 * row's position in the time-sorted list is posted. Logout clears the session and posts a
 * LoginOutEvent on the shared event bus.
 */
package app.common;

import android.content.Context;

import com.mirinor.MyApplication;
import com.mirinor.event.LoginOutEvent;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;

import java.util.List;

import common.app.event.AccountLoginEvent;
import common.data.db.UserLoginDao;
import common.data.db.UserLoginDatabase;
import common.data.db.session.SessionManager;
import lib.common.util.prefs.PrefsManager;

/**
 * What the login screens do around a login: log the previous user out, keep the accounts that
 * logged in on this device (the saved accounts of the login drop-down) and make the new user the
 * session's user.
 */
public class LoginHelper {

    /** A saved account's password is offered for this long after its last login. */
    public static final long ACCOUNT_VALID_MILLIS = 30L * 24 * 60 * 60 * 1000;

    /**
     * logout calls these synchronously, onStart and then onSuccess; it never calls onFailure.
     */
    public interface LogoutCallback {
        void onStart();

        void onSuccess();

        void onFailure(String cause);
    }

    private static UserLoginDao dao() {
        return UserLoginDatabase.getUserLoginDao();
    }

    /** Ends the session on this device. */
    public static void logout(LogoutCallback callback) {
        callback.onStart();
        // The session is cleared before the event is posted, so LoginOutEvent subscribers run
        // after it is gone.
        SessionManager.getInstance().clear();
        MyApplication.getBus().post(new LoginOutEvent());
        callback.onSuccess();
    }

    /** Makes the user the logged-in one (again, after a logout). */
    public static void saveUserInfo(UserDataEntity user) {
        UserLoginDatabase.getInstance().saveUser(user);
    }

    /** Saves the account with its password, after a password login or registration. */
    public static void saveAccount(UserDataEntity user, String password) {
        // entityOf keeps the fields of an existing row, so only the password, name and time change
        // here.
        UserLoginEntity entity = entityOf(user);
        entity.setDecodeUserPassword(password);
        saveLoggedInAccount(entity);
    }

    /** Saves the account after a login by SMS code: a password saved earlier is kept. */
    public static void saveLoginInfo(UserDataEntity user, String phone) {
        saveLoggedInAccount(entityOf(user));
    }

    /** Saves the account that has just logged in and tells an open account list its row. */
    private static void saveLoggedInAccount(UserLoginEntity entity) {
        // Inserting before reading the list puts the new account, with its fresh login time, into
        // the list that the position is taken from.
        dao().insert(entity);
        AccountLoginEvent event = new AccountLoginEvent();
        List<UserLoginEntity> accounts = getSavedAccounts();
        for (int i = 0; i < accounts.size(); i++) {
            // After the sort, the account just saved has the newest login time, so it is normally
            // at index 0 and gets position 1. If no uid matches, the event keeps its default
            // position.
            if (accounts.get(i).getUid() == entity.getUid()) {
                // the list's rows sit one below its tip row
                event.setPosition(i + 1);
            }
        }
        MyApplication.getBus().post(event);
    }

    private static UserLoginEntity entityOf(UserDataEntity user) {
        // The saved row is looked up first, so fields set earlier, such as the password, are kept
        // when the row is updated.
        UserLoginEntity entity = dao().get(user.getUser_id());
        if (entity == null) {
            entity = new UserLoginEntity();
            entity.setUid(user.getUser_id());
        }
        entity.setUserName(user.getUsername());
        // The login time drives both the order of the saved list and the password expiry in
        // isAccountExpired.
        entity.setLoginTime(System.currentTimeMillis());
        return entity;
    }

    /** The way the user logged in: a third-party platform, or null for the account password. */
    public static void saveLoginType(String type, int uid) {
        // There is one preference key per uid; for example, uid 42 is stored under
        // "login_type_42".
        PrefsManager.getInstance().putString("login_type_" + uid, type);
    }

    /** The saved accounts, the latest login first. */
    public static List<UserLoginEntity> getSavedAccounts() {
        List<UserLoginEntity> all = dao().getAll();
        // Sorts newest first by comparing b with a; Long.compare avoids the overflow that
        // subtracting the two times could cause.
        all.sort((a, b) -> Long.compare(b.getLoginTime(), a.getLoginTime()));
        return all;
    }

    /** Whether the saved account's password may no longer be offered (or it is not saved). */
    public static boolean isAccountExpired(int uid) {
        UserLoginEntity entity = dao().get(uid);
        // An account is expired when its last login is more than 30 days old. A login 31 days ago
        // is 2,678,400,000 ms, above the limit of 2,592,000,000 ms.
        return entity == null || System.currentTimeMillis() - entity.getLoginTime() > ACCOUNT_VALID_MILLIS;
    }

    public static void deleteAccount(int uid) {
        // Only the uid is set on the entity handed to delete, so it is the uid that picks the row.
        UserLoginEntity entity = new UserLoginEntity();
        entity.setUid(uid);
        dao().delete(entity);
    }

    /** Login statistics: the statistics SDK is not part of this build. */
    public static void reportLogin(String type, int uid) {
    }

    /** A gate before logging in; no gate is configured for this app. */
    public static boolean isLoginIntercepted(Context context, String account) {
        return false;
    }

    /** A gate before registering; no gate is configured for this app. */
    public static boolean isRegisterIntercepted(Context context) {
        return false;
    }

    /** The saved account of the user, or null. */
    public static UserLoginEntity getUserLoginEntity(int uid) {
        return dao().get(uid);
    }

    /** Saves the user's account (a password saved earlier is kept). */
    public static void saveUserLoginEntity(UserDataEntity user) {
        dao().insert(entityOf(user));
    }

    /** Saves the account after a third-party login, with its platform as the way it logged in. */
    public static void saveLoginInfo(UserDataEntity user, String type, String openId, String unionId) {
        // Reuses the SMS-code path, so a password saved earlier stays, then records the platform
        // as this uid's login type.
        saveLoginInfo(user, null);
        saveLoginType(type, user.getUser_id());
    }
}
