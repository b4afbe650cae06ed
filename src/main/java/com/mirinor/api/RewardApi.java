/*
 * Asks the server for one page of rewards: id, type and page go into one JSON object, which the
 * inherited request sends to reward/list under HostManager.HOST.
 */
package com.mirinor.api;

import com.alibaba.fastjson.JSONObject;
import com.mirinor.base.BaseApi;
import com.mirinor.base.retrofit.HostManager;
import com.mirinor.common.QfResultCallback;

/**
 * The reward requests.
 */
public class RewardApi<T> extends BaseApi<T> {

    /** A page of who rewarded the thing id of this type (a post...), newest first. */
    public void getRewardList(int id, int type, int page, QfResultCallback<T> callback) {
        JSONObject data = new JSONObject();
        data.put("id", id);
        data.put("type", type);
        data.put("page", page);
        request(HostManager.HOST + "reward/list", data, callback);
    }
}
