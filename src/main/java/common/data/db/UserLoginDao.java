/*
 * Keeps every saved account as one JSON array under a single key in a private preferences file.
 * Each call reads and parses the whole array. insert and delete rewrite the whole array and use
 * uid as the identity, so the list holds at most one entry per uid.
 */
package common.data.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.mirinor.MyApplication;
import com.wangjing.dbhelper.model.UserLoginEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved accounts, one per user, kept in the app's own preferences file.
 */
public class UserLoginDao {

    private static final String PREFS = "user_login";
    private static final String KEY = "accounts";

    private SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public List<UserLoginEntity> getAll() {
        String saved = prefs().getString(KEY, null);
        // A missing key yields an empty list. The copy into a new ArrayList gives a list that
        // removeIf and add can change.
        return saved == null ? new ArrayList<>() : new ArrayList<>(JSON.parseArray(saved, UserLoginEntity.class));
    }

    public UserLoginEntity get(int uid) {
        for (UserLoginEntity entity : getAll()) {
            if (entity.getUid() == uid) {
                return entity;
            }
        }
        // null means that no saved account has this uid.
        return null;
    }

    /** Saves the account, in place of any saved one of the same user. */
    public void insert(UserLoginEntity entity) {
        List<UserLoginEntity> all = getAll();
        // The new entry goes to the end, so getAll lists accounts in the order they were last
        // saved.
        all.removeIf(saved -> saved.getUid() == entity.getUid());
        all.add(entity);
        prefs().edit().putString(KEY, JSON.toJSONString(all)).apply();
    }

    public void delete(UserLoginEntity entity) {
        List<UserLoginEntity> all = getAll();
        // An entity is matched only by uid, so a stale copy of an account still deletes the saved
        // one.
        all.removeIf(saved -> saved.getUid() == entity.getUid());
        prefs().edit().putString(KEY, JSON.toJSONString(all)).apply();
    }
}
