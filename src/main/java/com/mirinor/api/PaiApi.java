/*
 * Builds the requests for the Pai tab. Each method puts its arguments into a fresh JSONObject
 * under the server's field names. It then hands that object to the inherited request, with an
 * endpoint path added to HostManager.HOST, and the reply comes back through the caller's
 * QfResultCallback. The two feed methods page by both a page number and the last_id of the
 * previous page. The action methods take a post id, as a String for like and delete but as an int
 * for reply. No state is kept between calls.
 */
package com.mirinor.api;

import com.alibaba.fastjson.JSONObject;
import com.mirinor.base.BaseApi;
import com.mirinor.base.retrofit.HostManager;
import com.mirinor.common.QfResultCallback;

/**
 * The Pai tab's requests.
 */
public class PaiApi<T> extends BaseApi<T> {

    /** The tab's header (ads, topics, today's hot, active users) and a page of the newest posts. */
    public void getPai_Recommend(int page, int last_id, QfResultCallback<T> callback) {
        JSONObject data = new JSONObject();
        data.put("page", page);
        data.put("last_id", last_id);
        // HOST always ends with "/", so the endpoint path is added without a separator of its own.
        request(HostManager.HOST + "pai/recommend", data, callback);
    }

    /** A page of the posts of the users one follows. */
    public void getPai_Friend(int page, int last_id, QfResultCallback<T> callback) {
        JSONObject data = new JSONObject();
        data.put("page", page);
        data.put("last_id", last_id);
        request(HostManager.HOST + "pai/friend", data, callback);
    }

    /** Likes a post, or takes the like back when one has liked it. */
    public void requestPaiLike(String id, int type, QfResultCallback<T> callback) {
        JSONObject data = new JSONObject();
        // The same endpoint both likes and takes a like back, and the id travels as the String it
        // was given.
        data.put("id", id);
        data.put("type", type);
        request(HostManager.HOST + "pai/like", data, callback);
    }

    /** Replies to a post; reply_id is the reply answered, 0 for none. */
    public void requestPaiReply(int id, String content, int reply_id, QfResultCallback<T> callback) {
        JSONObject data = new JSONObject();
        data.put("id", id);
        data.put("content", content);
        data.put("reply_id", reply_id);
        request(HostManager.HOST + "pai/reply", data, callback);
    }

    /** Deletes one of one's own posts. */
    public void requestPaiDelete(String id, QfResultCallback<T> callback) {
        JSONObject data = new JSONObject();
        data.put("id", id);
        request(HostManager.HOST + "pai/delete", data, callback);
    }
}
