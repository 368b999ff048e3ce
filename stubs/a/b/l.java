package a.b;

/** Stand-in for the reactive library's single observer. */
public interface l<T> {

    void a(a.b.b.c disposable);

    void a(Throwable error);

    void a_(T value);
}
