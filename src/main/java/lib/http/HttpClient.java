/*
 * Holds the app's single OkHttpClient and the Retrofit built on it. init turns an HttpConfig into
 * a client, and setClient rebuilds Retrofit around whichever client it is given. So create works
 * only after one of them has run, and it always uses the latest client. Request bodies and replies
 * both pass through fastjson.
 */
package lib.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The app's Retrofit client: {@link #init} once at start-up, then {@link #create} an API.
 */
public class HttpClient {

    private static final HttpClient INSTANCE = new HttpClient();
    /**
     * Every request body goes out with this content type, whatever its declared parameter type.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private String baseUrl;
    private OkHttpClient client;
    private Retrofit retrofit;

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public void init(HttpConfig config) {
        // Every timeout is in seconds, and HttpConfig's default of 0 means no timeout in OkHttp.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.writeTimeout, TimeUnit.SECONDS)
                .readTimeout(config.readTimeout, TimeUnit.SECONDS)
                .callTimeout(config.callTimeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(config.retryOnConnectionFailure);
        if (config.protocols != null) {
            builder.protocols(config.protocols);
        }
        if (config.sslParams != null) {
            builder.sslSocketFactory(config.sslParams.sslSocketFactory, config.sslParams.trustManager);
        }
        // Application interceptors run in the order added. The logging one comes after the
        // configured ones, so it logs the request as they left it.
        for (Interceptor interceptor : config.interceptors) {
            builder.addInterceptor(interceptor);
        }
        if (config.debug) {
            builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC));
        }
        // Network interceptors run for each network attempt, after redirects and retries are
        // resolved, unlike the ones added above.
        for (Interceptor interceptor : config.networkInterceptors) {
            builder.addNetworkInterceptor(interceptor);
        }
        // baseUrl must be set before setClient, which reads it.
        baseUrl = config.baseUrl;
        setClient(builder.build());
    }

    public OkHttpClient.Builder newClientBuilder() {
        // newBuilder shares this client's connection pool and dispatcher, so a caller can change
        // settings and pass the result to setClient.
        return client.newBuilder();
    }

    public void setClient(OkHttpClient client) {
        this.client = client;
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                // replies reach their callbacks on the main thread, as Retrofit does on Android
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(new FastJsonConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public OkHttpClient getClient() {
        return client;
    }

    public <T> T create(Class<T> api) {
        return retrofit.create(api);
    }

    /** Request bodies go out as JSON; replies are parsed into the declared type. */
    static class FastJsonConverterFactory extends Converter.Factory {

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return body -> {
                try {
                    // Parsing into the method's declared type, e.g. BaseEntity<String>, keeps
                    // generic data typed.
                    return JSON.parseObject(body.string(), type);
                } finally {
                    // close in finally frees the connection even when parsing throws.
                    body.close();
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return value -> RequestBody.create(JSON_TYPE, JSON.toJSONString(value));
        }
    }
}
