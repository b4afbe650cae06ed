package net.client;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Builds a new client from the one {@link lib.http.HttpClient} holds.
 */
public class ClientBuilder {

    private final OkHttpClient.Builder builder;

    public ClientBuilder(OkHttpClient client) {
        builder = client.newBuilder();
    }

    public ClientBuilder connectTimeout(long timeout, TimeUnit unit) {
        builder.connectTimeout(timeout, unit);
        return this;
    }

    public ClientBuilder writeTimeout(long timeout, TimeUnit unit) {
        builder.writeTimeout(timeout, unit);
        return this;
    }

    public ClientBuilder readTimeout(long timeout, TimeUnit unit) {
        builder.readTimeout(timeout, unit);
        return this;
    }

    public ClientBuilder callTimeout(long timeout, TimeUnit unit) {
        builder.callTimeout(timeout, unit);
        return this;
    }

    public OkHttpClient build() {
        return builder.build();
    }
}
