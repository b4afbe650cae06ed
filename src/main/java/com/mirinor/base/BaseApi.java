/*
 * Base for API classes that post form requests through OkHttpClientManager and deliver the result,
 * typed as T, to a QfResultCallback. Each request sends the caller's JSON, wrapped by
 * getDataParams, together with device, app version, screen and theme fields. When the user is
 * logged in, it also sends the user id and login token. All instances share one static
 * OkHttpClient, whose timeouts and retry setting are applied again on every constructor call.
 */
package com.mirinor.base;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.mirinor.MyApplication;
import com.mirinor.base.OkHttpClientManager.Param;
import com.mirinor.common.AppConfig;
import com.mirinor.common.QfResultCallback;
import com.mirinor.util.LogUtils;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

public abstract class BaseApi<T> {

	private static final String TAG = "BaseApi";
	
	private static OkHttpClient client;
	
	/**
	 * Timeout in seconds, applied alike to connect, write and read.
	 */
	private static final long TIME_OUT = 60;
	
	/**
	 * Setting timeouts changes the client returned by OkHttpClientManager, so every API object
	 * created reconfigures the same shared instance to 60 seconds for connect, write and read,
	 * with retry on connection failure.
	 */
	public BaseApi() {
		if (client == null) {
			client = OkHttpClientManager.getClient();
		}
		client = OkHttpClientManager.getClient();
		client.setConnectTimeout(TIME_OUT, TimeUnit.SECONDS);// 连接超时
		client.setWriteTimeout(TIME_OUT, TimeUnit.SECONDS);// 写操作 修改超时时间
		client.setReadTimeout(TIME_OUT, TimeUnit.SECONDS);// 读操作 修改超时时间
		client.setRetryOnConnectionFailure(true);// 错误重连
	}
	
	/**
	 * Chooses the parameter set by login state at call time. When logged in, it adds user_id and
	 * login_token from the stored user data; otherwise only the shared fields are sent. Values are
	 * turned into strings by concatenation with an empty string, so a null object value is sent as
	 * the text null.
	 */
	protected void request(String requestUrl, JSONObject data, QfResultCallback<T> callback) {

		if (MyApplication.getInstance().isLogin()) {
			OkHttpClientManager.postAsyn(requestUrl, new Param[] { new Param("user_id", "" + MyApplication.getInstance().getUserDataEntity().getUser_id()),
					new Param("login_token", "" + MyApplication.getInstance().getUserDataEntity().getLogin_token()), 
					new Param("data", getDataParams(data)), 
					new Param("version", "" + AppConfig.VERSIONNAME), 
					new Param("product_version", "152"),
					new Param("platform", "" + Build.PRODUCT), 
					new Param("network", "" + MyApplication.getNetworkType()),
					new Param("device", "" + MyApplication.getAndroidId()), 
					new Param("access_token", "" + AppConfig.TOKEN),
					new Param("screen_width", "" + AppConfig.SCREENWIDTH),
					new Param("screen_height", "" + AppConfig.SCREENHEIGHT),
					new Param("bbsnopic", "" + MyApplication.isForumNoIMG()),
					new Param("system", "2"),
					new Param("system_version", "" + Build.VERSION.SDK_INT),
					new Param("theme", "" + AppConfig.APP_THEME)
					}, callback);
		} else {
			OkHttpClientManager.postAsyn(requestUrl, new Param[] { 
					new Param("data", "" + getDataParams(data)), 
					new Param("version", "" + AppConfig.VERSIONNAME), 
					new Param("product_version", "152"),
					new Param("platform", "" + Build.PRODUCT), 
					new Param("network", "" + MyApplication.getNetworkType()),
					new Param("device", "" + MyApplication.getAndroidId()), 
					new Param("access_token", "" + AppConfig.TOKEN),
					new Param("screen_width", "" + AppConfig.SCREENWIDTH),
					new Param("screen_height", "" + AppConfig.SCREENHEIGHT),
					new Param("bbsnopic", "" + MyApplication.isForumNoIMG()),
					new Param("system", "2"),
					new Param("system_version", "" + Build.VERSION.SDK_INT),
					new Param("theme", "" + AppConfig.APP_THEME)
					}, callback);
		}
	}
	
	/**
	 * Works like the three-argument request, but logs the URL first and passes tag on to postAsyn
	 * along with the callback.
	 */
	protected void request(String requestUrl, JSONObject data, String tag, QfResultCallback<T> callback) {

		LogUtils.i(TAG, requestUrl);
		if (MyApplication.getInstance().isLogin()) {
			OkHttpClientManager.postAsyn(requestUrl, new Param[] { new Param("user_id", "" + MyApplication.getInstance().getUserDataEntity().getUser_id()),
					new Param("login_token", "" + MyApplication.getInstance().getUserDataEntity().getLogin_token()),
					new Param("data", getDataParams(data)), 
					new Param("version", "" + AppConfig.VERSIONNAME), 
					new Param("product_version", "152"),
					new Param("platform", "" + Build.PRODUCT), 
					new Param("network", "" + MyApplication.getNetworkType()),
					new Param("device", "" + MyApplication.getAndroidId()), 
					new Param("access_token", "" + AppConfig.TOKEN),
					new Param("screen_width", "" + AppConfig.SCREENWIDTH),
					new Param("screen_height", "" + AppConfig.SCREENHEIGHT),
					new Param("bbsnopic", "" + MyApplication.isForumNoIMG()),
					new Param("system", "2"),
					new Param("system_version", "" + Build.VERSION.SDK_INT),
					new Param("theme", "" + AppConfig.APP_THEME)}, callback, tag);
		} else {
			OkHttpClientManager.postAsyn(requestUrl, new Param[] { 
					new Param("data", "" + getDataParams(data)), 
					new Param("version", "" + AppConfig.VERSIONNAME), 
					new Param("product_version", "152"),
					new Param("platform", "" + Build.PRODUCT), 
					new Param("network", "" + MyApplication.getNetworkType()),
					new Param("device", "" + MyApplication.getAndroidId()), 
					new Param("access_token", "" + AppConfig.TOKEN),
					new Param("screen_width", "" + AppConfig.SCREENWIDTH),
					new Param("screen_height", "" + AppConfig.SCREENHEIGHT),
					new Param("bbsnopic", "" + MyApplication.isForumNoIMG()),
					new Param("system", "2"),
					new Param("system_version", "" + Build.VERSION.SDK_INT),
					new Param("theme", "" + AppConfig.APP_THEME)
					}, callback, tag);
		}
	}
	
	/**
	 * Posts exactly the given fields, each turned into a string the same way, with no data wrapper
	 * and none of the AppConfig or Build values that request adds.
	 */
	protected void requestPost(String requestUrl, String user_id, String login_token, String device, String system, String screen_width, String useragent, String network,
			String product_version, String theme, QfResultCallback<T> callback) {
		OkHttpClientManager.postAsyn(requestUrl, new Param[] { new Param("user_id", "" + user_id), 
				new Param("login_token", "" + login_token),
				new Param("device", "" + device), 
				new Param("system", "" + system), 
				new Param("screen_width", "" + screen_width), 
				new Param("useragent", "" + useragent), 
				new Param("network", "" + network), 
				new Param("product_version", "" + product_version), 
				new Param("theme", "" + theme) 
				}, callback);
	}
	
	/**
	 * 获取请求参数
	 */
	protected String getDataParams(JSONObject params) {

		// Nests the caller's object under a single key, so {"page":1} is sent as
		// {"params":{"page":1}}.
		JSONObject jsonObject = new JSONObject();
		
		try {
			jsonObject.put("params", params);
		} catch (Exception e) {
			// A failure while putting is only printed; the method then returns the JSON text of
			// whatever the object holds.
			e.printStackTrace();
		}
		return jsonObject.toString();

	}

}
