package android.arch.persistence.room;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the persistence library's invalidation tracker: tells the live queries after each
 * successful write transaction. Such a transaction is taken to change every table, so the database
 * and table names are not needed.
 */
public class InvalidationTracker {

    private final Set<Runnable> observers = new CopyOnWriteArraySet<>();

    public InvalidationTracker(RoomDatabase database, String... tables) {
    }

    void add(Runnable observer) {
        observers.add(observer);
    }

    void remove(Runnable observer) {
        observers.remove(observer);
    }

    void changed() {
        for (Runnable observer : observers) {
            observer.run();
        }
    }
}
