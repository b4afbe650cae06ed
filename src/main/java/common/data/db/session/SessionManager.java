/*
 * Keeps the logged-in user in memory and mirrors it as JSON in a private preferences file.
 * getInstance creates the single instance lazily and loads the stored user at that point, so later
 * reads come from memory. saveUser and clear update memory and the file together.
 */
package common.data.db.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.mirinor.MyApplication;
import com.wangjing.dbhelper.model.UserDataEntity;

/**
 * The logged-in user, kept in the app's own storage so that it outlives a restart.
 */
public class SessionManager {

    private static final String PREFS = "session";
    private static final String KEY_USER = "user";
    private static SessionManager instance;

    private UserDataEntity user;

    /**
     * synchronized means two threads calling this first still share one instance and one load from
     * the file.
     */
    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
            String saved = prefs().getString(KEY_USER, null);
            // With nothing stored, user stays null and isLogin is false.
            instance.user = saved == null ? null : JSON.parseObject(saved, UserDataEntity.class);
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        return user != null;
    }

    public int getUid() {
        // 0 stands for no logged-in user.
        return user == null ? 0 : user.getUser_id();
    }

    public UserDataEntity getUserDataEntity() {
        return user;
    }

    public void saveUser(UserDataEntity user) {
        this.user = user;
        prefs().edit().putString(KEY_USER, JSON.toJSONString(user)).apply();
    }

    public void clear() {
        user = null;
        prefs().edit().remove(KEY_USER).apply();
    }
}
