/*
 * Sets the same bundled drawable every time, replacing whatever image the view held.
 */
package lib.module.util;

import android.widget.ImageView;

import com.mirinor.R;

/**
 * Puts the login screens' background picture into their background view.
 */
public class BackgroundHelper {

    public static void loadBackground(ImageView imageView) {
        imageView.setImageResource(R.drawable.bg_login);
    }
}
