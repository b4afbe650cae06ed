/*
 * Wraps AndroidSchedulers.mainThread, which posts work to the main looper, the thread where views
 * may be touched.
 */
package common.base.core.net.rx;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** The main thread, where results reach the views. */
public class SchedulerMain {

    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }
}
