package a.b;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.Callable;

/** Stand-in for the reactive library's single: hands on to RxJava 2's Single. */
public class k<T> {

    private final Single<T> single;

    k(Single<T> single) {
        this.single = single;
    }

    public static <T> k<T> a(Callable<? extends T> callable) {
        return new k<>(Single.fromCallable(callable));
    }

    public k<T> b(Scheduler scheduler) {
        return new k<>(single.subscribeOn(scheduler));
    }

    public k<T> a(Scheduler scheduler) {
        return new k<>(single.observeOn(scheduler));
    }

    public void a(l<? super T> observer) {
        single.subscribe(new SingleObserver<T>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                observer.a(f_2.disposable(disposable));
            }

            @Override
            public void onSuccess(T value) {
                observer.a_(value);
            }

            @Override
            public void onError(Throwable error) {
                observer.a(error);
            }
        });
    }

    public a.b.b.c a(Consumer<? super T> onSuccess) {
        return f_2.disposable(single.subscribe(onSuccess));
    }

    public <E extends a.b.f.a_2<? super T>> E c(E observer) {
        single.subscribe(observer);
        return observer;
    }

    public f_2<T> i_() {
        return new f_2<>(single.toFlowable());
    }
}
