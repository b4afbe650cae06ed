/*
 * Supplies DatingListFragment with the charm request and the row text. rankRows is static and
 * package-visible so the popularity page can reuse the same row format.
 */
package com.mirinor.fragment;

import android.os.Bundle;

import com.mirinor.entity.UserSend;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import app.network.api.DatingApi;
import lib.http.HttpClient;
import retrofit2.Call;

/**
 * A page of the charm ranking: arguments {@code type} (0 week, 1 total) and {@code uid}.
 */
public class DatingCharmFragment extends DatingListFragment<List<UserSend>> {

    @Override
    protected Call<BaseEntity<List<UserSend>>> load(Bundle args) {
        // getInt returns 0 when type is missing, so that page asks for the week list; getString
        // returns null when uid is missing.
        return HttpClient.getInstance().create(DatingApi.class).getCharmList(args.getInt("type"), args.getString("uid"));
    }

    @Override
    protected List<String> rows(List<UserSend> data) {
        return rankRows(data);
    }

    /** "rank. name  num" for each ranked user. */
    static List<String> rankRows(List<UserSend> data) {
        List<String> rows = new ArrayList<>();
        for (UserSend user : data) {
            // For example, rank "3", username "kite" and num 120 give the row "3. kite  120"; a
            // null name prints as null.
            rows.add(user.getRank() + ". " + user.getUsername() + "  " + user.getNum());
        }
        return rows;
    }
}
