/*
 * Wraps the platform SQLiteOpenHelper; in the library, SupportSQLiteOpenHelper is an interface,
 * not such a subclass.
 */
package android.arch.persistence.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the persistence library's open helper: an android.database.sqlite.SQLiteOpenHelper that
 * hands the database's creation, opening and upgrade on to a callback.
 */
public class SupportSQLiteOpenHelper extends SQLiteOpenHelper {

    private final Callback callback;

    public SupportSQLiteOpenHelper(Configuration configuration) {
        super(configuration.context, configuration.name, null, configuration.callback.version);
        callback = configuration.callback;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(new SupportSQLiteDatabase(db));
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(new SupportSQLiteDatabase(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the old and new version numbers, which the library's Callback.onUpgrade receives.
        callback.onUpgrade(new SupportSQLiteDatabase(db));
    }

    /** What the helper tells of the database; the Room open helper is one. */
    public abstract static class Callback {

        final int version;

        protected Callback(int version) {
            this.version = version;
        }

        protected abstract void onCreate(SupportSQLiteDatabase db);

        protected abstract void onOpen(SupportSQLiteDatabase db);

        protected abstract void onUpgrade(SupportSQLiteDatabase db);
    }

    /** Makes the open helper from its configuration. */
    public interface Factory {

        SupportSQLiteOpenHelper create(Configuration configuration);
    }

    /** The open helper's configuration: context, file name and callback. */
    public static class Configuration {

        final Context context;
        final String name;
        final Callback callback;

        private Configuration(Context context, String name, Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }

        public static Builder builder(Context context) {
            return new Builder(context);
        }

        public static class Builder {

            private final Context context;
            private String name;
            private Callback callback;

            private Builder(Context context) {
                this.context = context;
            }

            public Builder name(String name) {
                this.name = name;
                return this;
            }

            public Builder callback(Callback callback) {
                this.callback = callback;
                return this;
            }

            /**
             * Has no check here, whereas the library's builder throws when no callback was set.
             */
            public Configuration build() {
                return new Configuration(context, name, callback);
            }
        }
    }
}
