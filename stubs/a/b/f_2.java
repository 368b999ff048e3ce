package a.b;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.reactivestreams.Subscriber;

/** Stand-in for the reactive library's flowable: hands on to RxJava 2's Flowable. */
public class f_2<T> implements org.a.a_2<T> {

    private final Flowable<T> flowable;

    public f_2(Flowable<T> flowable) {
        this.flowable = flowable;
    }

    public static <T> f_2<T> a(Iterable<? extends T> items) {
        return new f_2<>(Flowable.fromIterable(items));
    }

    public f_2<T> a(a.b.d.g<? super T> predicate) {
        return new f_2<>(flowable.filter(predicate::a));
    }

    public <R> f_2<R> a(a.b.d.e<? super T, ? extends org.a.a_2<? extends R>> mapper) {
        return new f_2<R>(flowable.flatMap(mapper::a));
    }

    public k<List<T>> c() {
        return new k<>(flowable.toList());
    }

    public f_2<T> b(Scheduler scheduler) {
        return new f_2<>(flowable.subscribeOn(scheduler));
    }

    public f_2<T> a(Scheduler scheduler) {
        return new f_2<>(flowable.observeOn(scheduler));
    }

    public a.b.b.c a(Consumer<? super T> onNext) {
        return disposable(flowable.subscribe(onNext));
    }

    @Override
    public void subscribe(Subscriber<? super T> subscriber) {
        flowable.subscribe(subscriber);
    }

    /** Shows an RxJava Disposable as the stand-in's disposable. */
    static a.b.b.c disposable(Disposable disposable) {
        return new a.b.b.c() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}
