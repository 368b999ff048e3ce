package a.b.h;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Stand-in for the reactive library's schedulers: hands on to RxJava 2's io scheduler. */
public class a_2 {

    public static Scheduler a() {
        return Schedulers.io();
    }
}
