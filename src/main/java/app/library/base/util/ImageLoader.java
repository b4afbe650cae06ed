/*
 * Loads images into views with Glide in two ways. The static method loads a URL, with placeholder
 * and error drawables taken from ImageOptions. The instance method, reached through INSTANCE,
 * loads a Uri with no options.
 */
package app.library.base.util;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import image.ImageOptions;

/**
 * Loads pictures into views, through Glide.
 */
public class ImageLoader {

    public static final ImageLoader INSTANCE = new ImageLoader();

    public static void loadImage(ImageView view, String url, ImageOptions options) {
        // Glide.with(view) ties the request to the lifecycle of the view's host, so the request is
        // dropped when that host goes away.
        Glide.with(view).load(url)
                .apply(new RequestOptions().placeholder(options.getPlaceholder()).error(options.getError()))
                .into(view);
    }

    public void loadImage(ImageView imageView, Uri uri) {
        Glide.with(imageView).load(uri).into(imageView);
    }
}
