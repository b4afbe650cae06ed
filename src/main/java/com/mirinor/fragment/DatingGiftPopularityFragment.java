/*
 * Loads the popularity list through DatingListFragment, formats its rows with
 * DatingCharmFragment.rankRows, and then reports the user's own row. The host must set the
 * call-back before the request finishes to receive it.
 */
package com.mirinor.fragment;

import android.os.Bundle;

import com.mirinor.entity.DatingPopularityEntity;
import com.mirinor.entity.UserSend;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import app.network.api.DatingApi;
import lib.http.HttpClient;
import retrofit2.Call;

/**
 * A page of the gift popularity ranking: arguments {@code type} (0 week, 1 total) and {@code uid};
 * hands the user's own row to its call-back once loaded.
 */
public class DatingGiftPopularityFragment extends DatingListFragment<DatingPopularityEntity> {

    public interface CallBack {
        void onUserSend(UserSend mine);
    }

    /**
     * Optional and read only inside onLoaded, so a call-back set after loading gets nothing for
     * that load.
     */
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected Call<BaseEntity<DatingPopularityEntity>> load(Bundle args) {
        return HttpClient.getInstance().create(DatingApi.class).getPopularityList(args.getInt("type"), args.getString("uid"));
    }

    @Override
    protected List<String> rows(DatingPopularityEntity data) {
        // Only the list part becomes rows; mine is kept out of the shown list.
        return DatingCharmFragment.rankRows(data.getList());
    }

    /**
     * Runs after the adapter is set. mine is passed as it came, so the call-back must accept null.
     */
    @Override
    protected void onLoaded(DatingPopularityEntity data) {
        if (callBack != null) {
            callBack.onUserSend(data.getMine());
        }
    }
}
