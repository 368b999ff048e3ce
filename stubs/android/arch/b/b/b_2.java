package android.arch.b.b;

/** Stand-in for the persistence library's empty-result exception: a query that must find a row found none. */
public class b_2 extends RuntimeException {

    public b_2(String message) {
        super(message);
    }
}
