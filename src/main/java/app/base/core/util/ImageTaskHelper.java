/*
 * Subscribes an RxJava task on the io scheduler and delivers its path, or its error message, to
 * the callback on the Android main thread.
 */
package app.base.core.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs an image task off the main thread and reports its result (a file path) back on it.
 */
public class ImageTaskHelper {

    public interface ResultCallback {
        void onError(String errorMessage);

        void onSuccess(String imgPath);
    }

    public static void execute(Observable<String> task, ResultCallback callback) {
        task.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, e -> callback.onError(String.valueOf(e.getMessage())));
    }
}
