package android.arch.persistence.room;

/** Stand-in for the persistence library's empty-result exception: a query that must find a row found none. */
public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
