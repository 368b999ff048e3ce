package a.b.b;

import io.reactivex.disposables.CompositeDisposable;

/** Stand-in for the reactive library's composite disposable: hands on to RxJava 2's CompositeDisposable. */
public class b {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void a(c disposable) {
        disposables.add(disposable);
    }

    public void a() {
        disposables.clear();
    }
}
