/*
 * Turns a URL into one asynchronous GET and reports the outcome to exactly one of two listeners.
 * The request method picks the shared client, or a copy of it with its own call timeout, builds
 * the request and enqueues it. OkHttp then calls back on a background thread. There, unwrap
 * reduces the server's envelope to the text the screen needs. The post method moves that result
 * onto the main thread before any listener runs.
 */
package com.zenbefen.android.factory.util;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import lib.http.HttpClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GETs a URL with the app's HTTP client and hands the answer to the screen on the main thread.
 * The server answers in the app's form (ret, text, data): ret 0 hands on the data; another ret
 * hands on the error as {"ErrorCode": ret, "ErrorText": text}, which {@link ValidateHelper} reads;
 * a transport or HTTP failure goes to the error listener.
 */
public class DataRequestUtil {

	public interface SuccessResponseListener {
		void successResponse(String response);
	}

	public interface ErrorResponseListener {
		void errorResponse(String error);
	}

	/**
	 * Bound to the main looper, so every listener call made through post runs on the UI thread and
	 * may touch views.
	 */
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	public void request(String url, SuccessResponseListener success, ErrorResponseListener error) {
		// A timeout of 0 means the shared client's own timeouts apply unchanged.
		request(url, 0, success, error);
	}

	public void request(String url, int timeoutMs, final SuccessResponseListener success,
			final ErrorResponseListener error) {
		OkHttpClient client = HttpClient.getInstance().getClient();
		if (timeoutMs > 0) {
			// Only a positive timeout builds a derived client; callTimeout bounds the whole call,
			// so with 5000 a call still running after five seconds ends in onFailure and reaches
			// the error listener.
			client = client.newBuilder().callTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
		}
		Request request;
		try {
			// url() throws IllegalArgumentException for a malformed or non-HTTP URL; that message
			// goes to the error listener and nothing is sent.
			request = new Request.Builder().url(url).build();
		} catch (IllegalArgumentException e) {
			post(error, null, e.getMessage());
			return;
		}
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				post(error, null, e.getMessage());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is read before the status check, and string() consumes it, so it can be
				// read only this once.
				String body = response.body() == null ? "" : response.body().string();
				if (!response.isSuccessful()) {
					post(error, null, "HTTP " + response.code());
					return;
				}
				try {
					// A body that is not a JSON object makes unwrap throw a RuntimeException,
					// which is routed to the error listener instead of being lost on the callback
					// thread.
					post(null, success, unwrap(body));
				} catch (RuntimeException e) {
					post(error, null, e.getMessage());
				}
			}
		});
	}

	/**
	 * A missing ret counts as 0, because getIntValue gives 0 for an absent key. For example,
	 * {"ret":3,"text":"x"} becomes {"ErrorCode":3,"ErrorText":"x"}, and {"ret":0,"data":[1,2]}
	 * becomes "[1,2]".
	 */
	private static String unwrap(String body) {
		JSONObject reply = JSON.parseObject(body);
		if (reply.getIntValue("ret") != 0) {
			// The ordered JSONObject keeps ErrorCode before ErrorText in the text the screen
			// receives.
			JSONObject error = new JSONObject(true);
			error.put("ErrorCode", reply.getIntValue("ret"));
			error.put("ErrorText", reply.getString("text"));
			return error.toJSONString();
		}
		Object data = reply.get("data");
		// A string data value is passed on as it stands, any other value is re-serialized to JSON,
		// and absent data becomes "".
		return data == null ? "" : data instanceof String ? (String) data : JSON.toJSONString(data);
	}

	/**
	 * When success is non-null it is the only listener called; a call with both listeners null
	 * posts a task that does nothing.
	 */
	private static void post(final ErrorResponseListener error, final SuccessResponseListener success,
			final String text) {
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				if (success != null) {
					success.successResponse(text);
				} else if (error != null) {
					error.errorResponse(text);
				}
			}
		});
	}
}
