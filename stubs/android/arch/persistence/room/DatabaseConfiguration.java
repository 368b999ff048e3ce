package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.content.Context;

/** Stand-in for the persistence library's database configuration. */
public class DatabaseConfiguration {

    /**
     * Carries only these three fields; the library's configuration holds many more options.
     */
    public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;
    public final Context context;
    public final String name;

    DatabaseConfiguration(SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory, Context context, String name) {
        this.sqliteOpenHelperFactory = sqliteOpenHelperFactory;
        this.context = context;
        this.name = name;
    }
}
