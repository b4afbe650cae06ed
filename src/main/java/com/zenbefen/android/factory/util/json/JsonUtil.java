/*
 * Parses the module list with fastjson and reads single values from Android's org.json objects.
 */
package com.zenbefen.android.factory.util.json;

import com.alibaba.fastjson.JSON;
import com.zenbefen.android.factory.bean.ModuleBean;

import org.json.JSONObject;

import java.util.List;

/** Reads the app's module list and single values. */
public class JsonUtil {

	public static List<ModuleBean> parseModule(String response) {
		return JSON.parseArray(response, ModuleBean.class);
	}

	/** The value of key as text, "" when missing. */
	public static String parseJsonBykey(JSONObject json, String key) {
		// isNull is true both for a missing key and for a JSON null, so both give ""; optString
		// turns other values to text, for example 5 becomes "5".
		return json.isNull(key) ? "" : json.optString(key);
	}
}
