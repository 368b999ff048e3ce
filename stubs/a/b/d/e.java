package a.b.d;

/** Stand-in for the reactive library's function: maps a value to a result. */
public interface e<T, R> {

    R a(T value) throws Exception;
}
