/*
 * Starts the screen a zenbefen target or link leads to. goTo chooses an intent: an outside link
 * first, then a target whose text ends in "/About". Every other target is dropped without an
 * intent. Both goTo and goLoginActivity launch through start, which adapts the intent to the kind
 * of context.
 */
package com.zenbefen.android.factory.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mirinor.activity.LoginActivity;
import com.zenbefen.android.factory.AboutActivity;

/**
 * Opens what a zenbefen screen points at: a link (in the browser), a module's screen named by
 * {@link #join} (here the About page; a module without a screen in this app opens nothing), or
 * the login screen.
 */
public class Go2Util {

	/** The target of a module's screen: the module's sign and the screen's name. */
	public static String join(String sign, String name, String param) {
		// join("news", "About", null) gives "news/About", and a null sign gives "/About". With
		// param "5" the result is "news/About/5", which no longer ends in "/About", so goTo opens
		// nothing for it.
		return (sign == null ? "" : sign) + "/" + name + (param == null ? "" : "/" + param);
	}

	public static void goTo(Context context, String target, String outlink, String title, Bundle bundle) {
		Intent intent;
		// A non-empty outlink wins over target, and the bundle is then added to the browser
		// intent.
		if (!TextUtils.isEmpty(outlink)) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(outlink));
		} else if (target != null && target.endsWith("/About")) {
			intent = new Intent(context, AboutActivity.class);
		} else {
			// No intent is built, so nothing starts and the bundle is ignored.
			return;
		}
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		start(context, intent);
	}

	public static void goLoginActivity(Context context, String sign) {
		start(context, new Intent(context, LoginActivity.class));
	}

	private static void start(Context context, Intent intent) {
		// Starting an activity from a context that is not an activity needs
		// FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
