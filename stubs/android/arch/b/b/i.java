package android.arch.b.b;

import android.database.Cursor;

/**
 * Stand-in for the persistence library's Room open helper: creates the schema through the generated
 * delegate, and on open checks the stored identity hash and the tables before handing on.
 */
public class i extends android.arch.persistence.db.SupportSQLiteOpenHelper.Callback {

    private final a_2 delegate;
    private final String identityHash;
    private final String legacyHash;

    public i(android.arch.b.b.a_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase db) {
        delegate.b(db);
        delegate.d(db);
    }

    @Override
    protected void onOpen(android.arch.persistence.db.SupportSQLiteDatabase db) {
        try (Cursor master = db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'")) {
            if (master.moveToFirst()) {
                try (Cursor hash = db.query("SELECT identity_hash FROM room_master_table WHERE id = 42")) {
                    String stored = hash.moveToFirst() ? hash.getString(0) : null;
                    if (!identityHash.equals(stored) && !legacyHash.equals(stored)) {
                        throw new IllegalStateException("The database's identity hash " + stored
                                + " matches neither " + identityHash + " nor " + legacyHash);
                    }
                }
            }
        }
        delegate.e(db);
        delegate.c(db);
    }

    /** Destructive: drops the tables and makes them anew. */
    @Override
    protected void onUpgrade(android.arch.persistence.db.SupportSQLiteDatabase db) {
        delegate.a(db);
        delegate.b(db);
    }

    /** The generated schema: a drops all tables, b creates them, c runs on open, d on create, e validates. */
    public abstract static class a_2 {

        final int version;

        public a_2(int version) {
            this.version = version;
        }

        public abstract void a(android.arch.persistence.db.SupportSQLiteDatabase db);

        public abstract void b(android.arch.persistence.db.SupportSQLiteDatabase db);

        public abstract void c(android.arch.persistence.db.SupportSQLiteDatabase db);

        protected abstract void d(android.arch.persistence.db.SupportSQLiteDatabase db);

        protected abstract void e(android.arch.persistence.db.SupportSQLiteDatabase db);
    }
}
