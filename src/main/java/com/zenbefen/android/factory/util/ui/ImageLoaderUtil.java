/*
 * Starts Glide image loads into ImageViews. Every public overload ends in loadingImgWithOutAnim,
 * which always turns animation off. It resizes only when both a width and a height are given. The
 * map overload reads the url and the display size from the keys below.
 */
package com.zenbefen.android.factory.util.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.zenbefen.android.factory.util.ConvertUtils;

import java.util.Map;

/** Loads a remote picture into an ImageView, at the size asked for (Glide does the work). */
public class ImageLoaderUtil {

	/** Keys of the picture map: its url, its size "w,h" and the size to show it at "w,h". */
	public static final String IMAGE_URL = "image_url";
	public static final String ORIGINAL_WIDTH_HEIGHT = "original_width_height";
	public static final String WIDTH_HEIGHT = "width_height";

	public static void loadingImg(Context context, String url, ImageView view) {
		loadingImg(context, url, view, 0, 0);
	}

	public static void loadingImg(Context context, String url, ImageView view, int width, int height) {
		// This overload and the animated-sounding ones both load without animation.
		loadingImgWithOutAnim(context, url, view, width, height);
	}

	public static void loadingImgWithOutAnim(Context context, String url, ImageView view) {
		loadingImgWithOutAnim(context, url, view, 0, 0);
	}

	public static void loadingImg(Context context, ImageView view, Map<String, Object> map, Object listener) {
		String[] size = String.valueOf(map.get(WIDTH_HEIGHT)).split(",");
		// "300,200" gives 300 by 200. A missing entry becomes "null" and gives 0, so no resize,
		// and "300" alone gives a height of 0, which also means no resize.
		loadingImg(context, (String) map.get(IMAGE_URL), view, ConvertUtils.toInt(size[0]),
				ConvertUtils.toInt(size.length > 1 ? size[1] : ""));
	}

	public static void loadingImgWithOutAnim(Context context, String url, ImageView view, int width, int height) {
		// A null or empty url starts no load, so the view keeps whatever image it already shows.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		RequestBuilder<?> request = Glide.with(context).load(url);
		RequestOptions options = new RequestOptions().dontAnimate();
		// Resizes only when both sizes are positive; otherwise Glide picks the size from the view.
		if (width > 0 && height > 0) {
			options = options.override(width, height);
		}
		request.apply(options).into(view);
	}
}
