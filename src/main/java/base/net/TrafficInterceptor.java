/*
 * An OkHttp interceptor that adds the declared length of each request body and each response body
 * to static counters shared by all instances.
 */
package base.net;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Counts the bytes that the app's requests send and receive.
 */
public class TrafficInterceptor implements Interceptor {

    /**
     * The counters are AtomicLongs because requests run on many threads at once.
     */
    private static final AtomicLong sent = new AtomicLong();
    private static final AtomicLong received = new AtomicLong();

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (chain.request().body() != null) {
            // contentLength() returns -1 when the length is unknown, so max(0, ...) counts such a
            // body as zero instead of subtracting one.
            sent.addAndGet(Math.max(0, chain.request().body().contentLength()));
        }
        Response response = chain.proceed(chain.request());
        if (response.body() != null) {
            // Only the declared length is counted, so a response of unknown length adds nothing.
            received.addAndGet(Math.max(0, response.body().contentLength()));
        }
        return response;
    }

    public static long getSentBytes() {
        return sent.get();
    }

    public static long getReceivedBytes() {
        return received.get();
    }
}
