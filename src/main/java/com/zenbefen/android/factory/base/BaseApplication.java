/*
 * Only forwards getInstance to MyApplication, returning it typed as Application.
 */
package com.zenbefen.android.factory.base;

import android.app.Application;

import com.mirinor.MyApplication;

/** The zenbefen screens' application: in this app, {@link MyApplication}. */
public class BaseApplication {

	public static Application getInstance() {
		return MyApplication.getInstance();
	}
}
