package com.zenbefen.android.factory.util.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/** Loads a remote picture into an ImageView, at the size asked for (Glide does the work). */
public class ImageLoaderUtil {

	public static void loadingImgWithOutAnim(Context context, String url, ImageView view, int width, int height) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		RequestBuilder<?> request = Glide.with(context).load(url);
		RequestOptions options = new RequestOptions().dontAnimate();
		if (width > 0 && height > 0) {
			options = options.override(width, height);
		}
		request.apply(options).into(view);
	}
}
