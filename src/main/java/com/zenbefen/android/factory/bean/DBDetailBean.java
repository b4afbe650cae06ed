package com.zenbefen.android.factory.bean;

/** A cached page of a list (its own table, beside the filter cache of {@link DBListBean}). */
public class DBDetailBean extends DBListBean {
}
