package com.zenbefen.android.factory.util.json;

import com.alibaba.fastjson.JSON;
import com.zenbefen.android.factory.bean.ModuleBean;

import java.util.List;

/** Reads the app's module list. */
public class JsonUtil {

	public static List<ModuleBean> parseModule(String response) {
		return JSON.parseArray(response, ModuleBean.class);
	}
}
