/*
 * Base callback whose methods all do nothing, so a caller overrides only the stages it needs.
 */
package com.mirinor.common;

import com.squareup.okhttp.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * What a {@code BaseApi} call reports, on the main thread: {@link #onBefore} as it is sent, then
 * {@link #onResponse} with the reply parsed into T (or {@link #onError}), then {@link #onAfter}.
 */
public class QfResultCallback<T> {

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public void onError(Request request, Exception e) {
    }

    public void onResponse(T response) {
    }

    /** T, as the caller's subclass names it. */
    public Type getType() {
        // This works only on a subclass that fills in T, such as an anonymous new
        // QfResultCallback<Foo>(){}; on a plain instance the superclass is Object, and the cast
        // throws ClassCastException.
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
