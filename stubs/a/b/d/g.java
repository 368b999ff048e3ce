package a.b.d;

/** Stand-in for the reactive library's predicate: tests a value. */
public interface g<T> {

    boolean a(T value) throws Exception;
}
