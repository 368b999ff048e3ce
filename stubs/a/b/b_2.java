package a.b;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

/** Stand-in for the reactive library's completable: hands on to RxJava 2's Completable. */
public class b_2 {

    private final Completable completable;

    private b_2(Completable completable) {
        this.completable = completable;
    }

    public static b_2 a(a.b.d.a_2 action) {
        return new b_2(Completable.fromAction(action::a));
    }

    public b_2 b(Scheduler scheduler) {
        return new b_2(completable.subscribeOn(scheduler));
    }

    public b_2 a(Scheduler scheduler) {
        return new b_2(completable.observeOn(scheduler));
    }

    public void a() {
        completable.subscribe();
    }
}
