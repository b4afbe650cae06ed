/*
 * Converts search responses from the server into bean lists and one filter bean, using fastjson.
 */
package com.zenbefen.android.factory.util;

import com.alibaba.fastjson.JSON;
import com.zenbefen.android.factory.bean.SearchFliterBaseBean;
import com.zenbefen.android.factory.bean.SearchHotBean;
import com.zenbefen.android.factory.bean.SearchResultBean;

import java.util.ArrayList;

/** Reads the search answers: hot terms, the filter bar (type and time) and result pages. */
public class SearchParseJson {

	public static ArrayList<SearchHotBean> getHotList(String response) {
		// Parses a JSON array into hot-term beans and copies them into a new ArrayList.
		return new ArrayList<SearchHotBean>(JSON.parseArray(response, SearchHotBean.class));
	}

	public static SearchFliterBaseBean getFliterList(String response) {
		return JSON.parseObject(response, SearchFliterBaseBean.class);
	}

	public static ArrayList<SearchResultBean> getNewsResultBeanList(String response) {
		// Text that Util.isEmpty calls empty ("", "null", "[]" or "{}") gives an empty result list
		// without any parsing.
		if (Util.isEmpty(response)) {
			return new ArrayList<SearchResultBean>();
		}
		return new ArrayList<SearchResultBean>(JSON.parseArray(response, SearchResultBean.class));
	}
}
