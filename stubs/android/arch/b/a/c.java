package android.arch.b.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the persistence library's open helper: an android.database.sqlite.SQLiteOpenHelper that
 * hands the database's creation, opening and upgrade on to a callback.
 */
public class c extends SQLiteOpenHelper {

    private final Callback callback;

    public c(b configuration) {
        super(configuration.context, configuration.name, null, configuration.callback.version);
        callback = configuration.callback;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(new android.arch.b.a.b(db));
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(new android.arch.b.a.b(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(new android.arch.b.a.b(db));
    }

    /** What the helper tells of the database; the Room open helper is one. */
    public abstract static class Callback {

        final int version;

        protected Callback(int version) {
            this.version = version;
        }

        protected abstract void onCreate(android.arch.b.a.b db);

        protected abstract void onOpen(android.arch.b.a.b db);

        protected abstract void onUpgrade(android.arch.b.a.b db);
    }

    /** Makes the open helper from its configuration. */
    public interface Factory {

        c a(b configuration);
    }

    /** The open helper's configuration: context, file name and callback. */
    public static class b {

        final Context context;
        final String name;
        final Callback callback;

        private b(Context context, String name, Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }

        public static Builder a(Context context) {
            return new Builder(context);
        }

        public static class Builder {

            private final Context context;
            private String name;
            private Callback callback;

            private Builder(Context context) {
                this.context = context;
            }

            public Builder a(String name) {
                this.name = name;
                return this;
            }

            public Builder a(Callback callback) {
                this.callback = callback;
                return this;
            }

            public b a() {
                return new b(context, name, callback);
            }
        }
    }
}
