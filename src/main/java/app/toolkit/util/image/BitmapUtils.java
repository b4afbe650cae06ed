/*
 * Writes a bitmap as a JPEG, synchronously on the calling thread.
 */
package app.toolkit.util.image;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps to files.
 */
public class BitmapUtils {

    /**
     * Writes bitmap as a JPEG of the given quality (0-100) to file; recycles it after when
     * recycle is set. False when there is no bitmap or the file can't be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file, int quality, boolean recycle) {
        if (bitmap == null) {
            return false;
        }
        // try-with-resources closes the stream before the finally block runs, so the bitmap is
        // recycled only after the file is written and closed.
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        } finally {
            // Recycling happens in every outcome, a failed write included, so when recycle is true
            // the caller must not use the bitmap afterwards.
            if (recycle) {
                bitmap.recycle();
            }
        }
    }
}
