/*
 * Decodes an image file in two passes: the bounds only, then the pixels at a power-of-two sample
 * size.
 */
package app.common.util.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decoding pictures.
 */
public class BitmapUtil {

    /**
     * The picture in the file, shrunk by halves until it fits the bounds; null when there is none.
     */
    public static Bitmap decodeBitmapFromFile(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until both scaled sides fit. For a 4000x3000 file with bounds of
        // 1080x1920, a size of 2 gives a width of 2000, still too wide; 4 gives 1000x750, which
        // fits, so inSampleSize is 4.
        while (options.outWidth / options.inSampleSize > maxWidth || options.outHeight / options.inSampleSize > maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
