/*
 * An OkHttp interceptor that copies each outgoing request, adds an authorization header holding
 * the session user's login token, and passes the copy on down the chain.
 */
package com.mirinor.base.retrofit;

import com.wangjing.dbhelper.model.UserDataEntity;

import java.io.IOException;

import common.data.db.session.SessionManager;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells the server who is asking: the logged-in user's token goes with every request.
 */
public class QfInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        UserDataEntity user = SessionManager.getInstance().getUserDataEntity();
        // When there is no user or no token, the request goes out unchanged, without the header.
        if (user != null && user.getLogin_token() != null) {
            request.header("authorization", user.getLogin_token());
        }
        return chain.proceed(request.build());
    }
}
