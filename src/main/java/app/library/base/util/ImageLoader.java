package app.library.base.util;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures into image views (through Glide).
 */
public class ImageLoader {

    public static final ImageLoader INSTANCE = new ImageLoader();

    public void loadImage(ImageView imageView, Uri uri) {
        Glide.with(imageView).load(uri).into(imageView);
    }
}
