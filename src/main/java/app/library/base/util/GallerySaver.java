/*
 * Copies a picture into the gallery folder unless it is already there, asks the media scanner to
 * index it, and reports the path in the gallery folder. Everything runs on the calling thread, and
 * the callback is invoked synchronously.
 */
package app.library.base.util;

import android.media.MediaScannerConnection;

import com.mirinor.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.library.base.AppConstants;

/**
 * Puts a picture file into the gallery folder ({@link AppConstants#IMAGE_SAVE_DIR}), copying it
 * there when it lies elsewhere, and tells the media scanner about it.
 */
public class GallerySaver {

    public interface Callback {
        void onError(String reason);

        /** fileUrl: the path of the picture in the gallery folder. */
        void onSuccess(String fileUrl);
    }

    public static void save(String filePath, Callback callback) {
        File source = new File(filePath);
        // length() is 0 both for an empty file and for a file that does not exist, so both cases
        // fail here.
        if (source.length() == 0) {
            callback.onError("图片保存失败");
            return;
        }
        // The copy keeps the source's file name, so a file of the same name already in the folder
        // is overwritten.
        File target = new File(AppConstants.IMAGE_SAVE_DIR, source.getName());
        // Comparing absolute paths avoids copying a file onto itself, which would truncate it
        // before it could be read.
        if (!target.getAbsolutePath().equals(source.getAbsolutePath())) {
            target.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                callback.onError("图片保存失败");
                return;
            }
        }
        // The scan is given the type image/jpeg whatever the file is, and no completion listener
        // is passed.
        MediaScannerConnection.scanFile(MyApplication.getInstance(), new String[]{target.getPath()}, new String[]{"image/jpeg"}, null);
        callback.onSuccess(target.getPath());
    }
}
