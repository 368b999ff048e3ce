package android.arch.persistence.room;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import java.util.concurrent.Callable;

/** Stand-in for the persistence library's reactive queries: a live RxJava 2 Flowable. */
public class RxRoom {

    /** Emits the query's result on subscribe and again after each successful write, until disposed. */
    public static <T> Flowable<T> createFlowable(RoomDatabase database, String[] tables, Callable<T> query) {
        return Flowable.create(source -> {
            FlowableEmitter<T> emitter = source.serialize();
            Runnable run = () -> {
                try {
                    emitter.onNext(query.call());
                } catch (Exception e) {
                    emitter.onError(e);
                }
            };
            database.tracker.add(run);
            emitter.setCancellable(() -> database.tracker.remove(run));
            run.run();
        }, BackpressureStrategy.LATEST);
    }
}
