/*
 * A single callback method, given the Context to act in after login.
 */
package com.zenbefen.android.factory.callback;

import android.content.Context;

/** What a screen does once the user has logged in from it. */
public interface ILoginCallBack {
	void loginCallBack(Context context);
}
