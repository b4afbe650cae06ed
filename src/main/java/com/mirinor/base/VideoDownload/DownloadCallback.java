/*
 * Adapts an OkHttp download call to abstract callbacks that a subclass implements. onResponse
 * streams the response body into a video cache file named by the URL's MD5, then reports the path
 * on success or an error message on failure. Transport failures also go to onDownloadFailure.
 * Progress updates from VideoDownloader's listener are forwarded unchanged to onDownloadProgress.
 */
package com.mirinor.base.VideoDownload;

import com.mirinor.util.FileUtils;
import com.mirinor.util.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class DownloadCallback implements Callback, VideoDownloader.ProgressListener {
    @Override
    public void onFailure(Call call, IOException e) {
        onDownloadFailure(e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;

        try {
            // Runs before the body is read and before the cache lookup, so it fires even when a
            // cached file is then reported.
            onStartDownload(call);
            is = response.body().byteStream();
            String url = call.request().url().url().toString();
            // cached under the MD5 of the URL, reused if already downloaded
            File file = new File(FileUtils.getVideoPath() + new MD5().getCode(url) + ".mp4");
            // The cache check comes before the status check, so an existing file is reported as
            // success whatever status the server returned.
            if (file.exists()){
                onDownloadSuccess(file.getPath());
            }else if (!response.isSuccessful()) {
                // An error status: its body is no video, so nothing is cached.
                onDownloadFailure(response.code() + " " + response.message());
            }else {
                // Copies the body in 2048-byte chunks; the path is reported only once the whole
                // stream is written and flushed.
                fos = new FileOutputStream(file);

                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
                onDownloadSuccess(file.getPath());
            }


        } catch (IOException e) {
            // A read or write failure removes the file at the cache path, so a truncated video is
            // not later taken for a cached one.
            File partialFile = new File(FileUtils.getVideoPath() + new MD5().getCode(call.request().url().url().toString() ) + ".mp4");
            partialFile.delete();
            onDownloadFailure(e.getMessage());
        } finally {
            try {
                // Streams are closed separately, so one close failure does not skip the other.
                // Each such failure also removes the cache file and reports a failure, which can
                // follow an earlier success callback.
                if (is != null) is.close();
            } catch (IOException e) {
                File partialFile = new File(FileUtils.getVideoPath() + new MD5().getCode(call.request().url().url().toString() ) + ".mp4");
                partialFile.delete();
                onDownloadFailure(e.getMessage());
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                File partialFile = new File(FileUtils.getVideoPath() + new MD5().getCode(call.request().url().url().toString() ) + ".mp4");
                partialFile.delete();
                onDownloadFailure(e.getMessage());
            }
        }
    }


    @Override
    public void update(long bytesRead, long contentLength, boolean done) {
        onDownloadProgress(bytesRead, contentLength, done);
    }


    protected abstract void onStartDownload(Call call);

    protected abstract void onDownloadSuccess(String filePath);

    protected abstract void onDownloadFailure(String error);

    protected abstract void onDownloadProgress(long currentByte, long totalByte, boolean done);

    protected abstract void onCancel();
}
