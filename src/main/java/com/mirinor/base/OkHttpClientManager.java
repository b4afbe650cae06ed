/*
 * Sends POST requests with OkHttp. postAsyn writes the Param pairs into one JSON object and posts
 * it as the body. On OkHttp's background thread, a successful reply is parsed into the type the
 * callback names. Every outcome reaches the callback through a Handler on the main looper:
 * onResponse then onAfter on success, or onError then onAfter after a network failure, a non-2xx
 * status or a parse error. The synchronized getClient makes the client and that handler together,
 * on first use, and every call shares them.
 */
package com.mirinor.base;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mirinor.common.QfResultCallback;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * The older HTTP client that {@link BaseApi} sends through: an async POST of named fields (as a
 * JSON object, like the rest of the app's requests), the reply parsed into the callback's type and
 * handed to it on the main thread.
 */
public class OkHttpClientManager {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static OkHttpClient client;
    private static Handler handler;

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
            // The handler is made here with the client; postAsyn calls getClient before any reply
            // can arrive, so fail and onResponse always find the handler set.
            handler = new Handler(Looper.getMainLooper());
        }
        return client;
    }

    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public static <T> void postAsyn(String url, Param[] params, QfResultCallback<T> callback) {
        postAsyn(url, params, callback, null);
    }

    public static <T> void postAsyn(String url, Param[] params, final QfResultCallback<T> callback, Object tag) {
        // Passing true keeps insertion order, so the fields go out in the order of params, and a
        // repeated key keeps its last value.
        JSONObject fields = new JSONObject(true);
        for (Param param : params) {
            fields.put(param.key, param.value);
        }
        final Request request = new Request.Builder().url(url).tag(tag)
                .post(RequestBody.create(JSON_TYPE, fields.toJSONString())).build();
        // onBefore runs on the caller's thread, before the request is queued, and not through the
        // main-looper handler.
        callback.onBefore(request);
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                fail(request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // A non-2xx status is turned into an IOException, so it takes the same error
                    // path as a parse failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read and parsed here, off the main thread, and only the finished
                    // result is posted to the main looper.
                    final T result = JSON.parseObject(response.body().string(), callback.getType());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                            callback.onAfter();
                        }
                    });
                } catch (Exception e) {
                    fail(request, e, callback);
                }
            }
        });
    }

    private static <T> void fail(final Request request, final Exception e, final QfResultCallback<T> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
                callback.onAfter();
            }
        });
    }
}
