/*
 * Holds one shared instance and one shared UserLoginDao, both made when the class loads. saveUser
 * passes the user on to SessionManager.
 */
package common.data.db;

import com.wangjing.dbhelper.model.UserDataEntity;

import common.data.db.session.SessionManager;

/**
 * The app's local store of users: the logged-in user and the accounts saved by earlier logins.
 */
public class UserLoginDatabase {

    private static final UserLoginDatabase instance = new UserLoginDatabase();
    /**
     * Static, so every caller gets this same DAO.
     */
    private static final UserLoginDao userLoginDao = new UserLoginDao();

    public static UserLoginDatabase getInstance() {
        return instance;
    }

    public static UserLoginDao getUserLoginDao() {
        return userLoginDao;
    }

    /** Makes the user the logged-in one. */
    public void saveUser(UserDataEntity user) {
        SessionManager.getInstance().saveUser(user);
    }
}
