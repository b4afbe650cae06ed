/*
 * Converts shake responses into bean lists with fastjson, through the parse helper below.
 */
package com.zenbefen.android.factory.util;

import com.alibaba.fastjson.JSON;
import com.zenbefen.android.factory.bean.ShakeBean;
import com.zenbefen.android.factory.bean.ShakeSpecialBean;

import java.util.ArrayList;
import java.util.List;

/** Reads the shake answers: channel groups or a draw's result, and a channel's cost and background. */
public class YaoJsonUtil {

	public static ArrayList<ShakeBean> getShakeList(String response) {
		// Copies the parsed list into a new ArrayList.
		return new ArrayList<ShakeBean>(parse(response, ShakeBean.class));
	}

	public static List<ShakeSpecialBean> getShakeSpecialBeanList(String response) {
		return parse(response, ShakeSpecialBean.class);
	}

	/** A list, or one object as a list of one; nothing for an empty or error answer. */
	private static <T> List<T> parse(String response, Class<T> cls) {
		List<T> list = new ArrayList<T>();
		// Text that isEmpty rejects, or that errorText reads as an error, gives an empty,
		// modifiable list.
		if (Util.isEmpty(response) || ValidateHelper.errorText(response) != null) {
			return list;
		}
		// A leading "[" marks an array and returns fastjson's list; anything else is parsed as one
		// object, so {"a":1} gives a list of one bean.
		if (response.trim().startsWith("[")) {
			return JSON.parseArray(response, cls);
		}
		list.add(JSON.parseObject(response, cls));
		return list;
	}
}
