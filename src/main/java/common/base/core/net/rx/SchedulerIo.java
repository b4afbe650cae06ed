/*
 * Wraps Schedulers.io, whose pool grows with demand and reuses idle threads.
 */
package common.base.core.net.rx;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The thread pool that requests run on. */
public class SchedulerIo {

    public static Scheduler io() {
        return Schedulers.io();
    }
}
