/*
 * Collects client settings through HttpConfigBuilder, whose setters each write one field of a
 * single HttpConfig and return the builder. The fields are package-private, so only code in this
 * package, such as HttpClient, reads them. Unset values keep Java defaults: timeouts of 0, null
 * protocols and SSL params, and debug off. Only retryOnConnectionFailure starts true.
 */
package lib.http;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import sdk.ssl.SslConfig;

/**
 * What {@link HttpClient#init} builds its client from.
 */
public class HttpConfig {

    String baseUrl;
    int connectTimeout;
    int writeTimeout;
    int readTimeout;
    int callTimeout;
    boolean retryOnConnectionFailure = true;
    /**
     * When this is null, init skips it and OkHttp keeps its own protocol list.
     */
    List<Protocol> protocols;
    /**
     * The lists are final and start empty, so init loops over them without null checks.
     * Interceptors collect in call order.
     */
    final List<Interceptor> interceptors = new ArrayList<>();
    final List<Interceptor> networkInterceptors = new ArrayList<>();
    SslConfig.SslParams sslParams;
    boolean debug;

    public static class HttpConfigBuilder {

        private final HttpConfig config = new HttpConfig();

        public HttpConfigBuilder baseUrl(String baseUrl) {
            config.baseUrl = baseUrl;
            return this;
        }

        public HttpConfigBuilder connectTimeout(int seconds) {
            config.connectTimeout = seconds;
            return this;
        }

        public HttpConfigBuilder writeTimeout(int seconds) {
            config.writeTimeout = seconds;
            return this;
        }

        public HttpConfigBuilder readTimeout(int seconds) {
            config.readTimeout = seconds;
            return this;
        }

        public HttpConfigBuilder callTimeout(int seconds) {
            config.callTimeout = seconds;
            return this;
        }

        public HttpConfigBuilder retryOnConnectionFailure(boolean retry) {
            config.retryOnConnectionFailure = retry;
            return this;
        }

        public HttpConfigBuilder protocols(List<Protocol> protocols) {
            config.protocols = protocols;
            return this;
        }

        public HttpConfigBuilder addInterceptor(Interceptor interceptor) {
            config.interceptors.add(interceptor);
            return this;
        }

        public HttpConfigBuilder addNetworkInterceptor(Interceptor interceptor) {
            config.networkInterceptors.add(interceptor);
            return this;
        }

        public HttpConfigBuilder sslParams(SslConfig.SslParams sslParams) {
            config.sslParams = sslParams;
            return this;
        }

        public HttpConfigBuilder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        /**
         * build returns the very config the builder has been filling, so later builder calls still
         * change it.
         */
        public HttpConfig build() {
            return config;
        }
    }
}
