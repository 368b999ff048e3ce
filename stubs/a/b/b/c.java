package a.b.b;

/** Stand-in for the reactive library's disposable: an RxJava 2 Disposable. */
public interface c extends io.reactivex.disposables.Disposable {
}
