/*
 * Configures the shared HttpClient singleton. initHttpClient must run first, because setTimeout
 * builds a new client from the singleton's current builder and swaps it in, changing only the
 * timeouts.
 */
package app.common;

import com.mirinor.base.retrofit.HostManager;
import com.mirinor.base.retrofit.QfInterceptor;

import base.net.TrafficInterceptor;
import lib.http.HttpClient;
import lib.http.HttpConfig;
import sdk.ssl.SslConfig;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * 网络层配置管理
 * 负责 HTTP 客户端初始化和超时设置
 */
public class NetworkConfig {

    // ---- 常量定义 ----
    public static final int TIMEOUT_SECONDS = 30;

    /**
     * 初始化 HTTP 客户端
     * 配置拦截器、超时设置和 SSL
     */
    public static void initHttpClient() {
        // The base URL is HostManager.HOST plus "v5_0/". All four timeouts are 30 seconds, failed
        // connections are not retried automatically, and only HTTP/1.1 is offered. QfInterceptor
        // runs at application level and TrafficInterceptor at network level.
        HttpConfig httpConfig = new HttpConfig.HttpConfigBuilder()
                .baseUrl(HostManager.HOST + "v5_0/")
                .connectTimeout(TIMEOUT_SECONDS)
                .writeTimeout(TIMEOUT_SECONDS)
                .readTimeout(TIMEOUT_SECONDS)
                .callTimeout(TIMEOUT_SECONDS)
                .retryOnConnectionFailure(false)
                .protocols(Arrays.asList(Protocol.HTTP_1_1))
                .addInterceptor(new QfInterceptor())
                .sslParams(SslConfig.get())
                .debug(true)
                .addNetworkInterceptor(new TrafficInterceptor())
                .build();
        HttpClient.getInstance().init(httpConfig);
    }

    /**
     * 设置默认超时时间（30秒）
     */
    public static void applyDefaultTimeout() {
        // Restores all four timeouts to 30 seconds after a custom setTimeout call.
        setTimeout(TIMEOUT_SECONDS);
    }

    /**
     * 设置超时时间
     *
     * @param timeout 超时时间（秒）
     */
    public static void setTimeout(int timeout) {
        // Only the four timeouts are changed on this builder; for example, setTimeout(60) gives a
        // client whose connect, write, read and whole-call limits are each 60 seconds.
        OkHttpClient.Builder clientBuilder = HttpClient.getInstance().newClientBuilder();
        clientBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(timeout, TimeUnit.SECONDS);
        clientBuilder.readTimeout(timeout, TimeUnit.SECONDS);
        clientBuilder.callTimeout(timeout, TimeUnit.SECONDS);
        HttpClient.getInstance().setClient(clientBuilder.build());
    }
}
