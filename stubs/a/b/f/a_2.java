package a.b.f;

import io.reactivex.observers.DisposableSingleObserver;

/** Stand-in for the reactive library's disposable single observer: an RxJava 2 DisposableSingleObserver. */
public abstract class a_2<T> extends DisposableSingleObserver<T> implements a.b.b.c {

    public abstract void a_(T value);

    public abstract void a(Throwable error);

    @Override
    public void onSuccess(T value) {
        a_(value);
    }

    @Override
    public void onError(Throwable error) {
        a(error);
    }
}
