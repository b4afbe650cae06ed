/*
 * Wraps the JPEG write in a cold Observable, so nothing happens until it is subscribed;
 * ImageTaskHelper runs such a task on the io scheduler.
 */
package app.utils.common.image;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.Observable;

/**
 * Image files.
 */
public class ImageFileUtil {

    /**
     * The task that writes the bitmap as JPEG to the file (its folder made when missing), recycles
     * it if asked, and gives the file's path.
     */
    public static Observable<String> saveBitmap(Bitmap bitmap, File file, int quality, boolean recycle) {
        return Observable.fromCallable(() -> {
            // The folders are made before the stream is opened, since FileOutputStream fails when
            // its folder is missing.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                    // A false from compress becomes an error, so subscribers get onError instead
                    // of a path to an incomplete file.
                    throw new IOException("could not write " + file);
                }
            }
            // Recycling is reached only on success; when an error is thrown the bitmap is not
            // recycled.
            if (recycle) {
                bitmap.recycle();
            }
            return file.getPath();
        });
    }
}
