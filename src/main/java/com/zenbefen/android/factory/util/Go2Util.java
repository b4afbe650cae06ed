package com.zenbefen.android.factory.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Opens what a zenbefen screen points at: a link (in the browser).
 */
public class Go2Util {

	public static void goTo(Context context, String target, String outlink, String title, Bundle bundle) {
		if (TextUtils.isEmpty(outlink)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(outlink));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
