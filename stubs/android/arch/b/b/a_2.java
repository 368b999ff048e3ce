package android.arch.b.b;

import android.content.Context;

/** Stand-in for the persistence library's database configuration. */
public class a_2 {

    public final android.arch.persistence.db.SupportSQLiteOpenHelper.Factory a;
    public final Context b;
    public final String c;

    a_2(android.arch.persistence.db.SupportSQLiteOpenHelper.Factory a, Context b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
