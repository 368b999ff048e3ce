package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.database.Cursor;

/**
 * Stand-in for the persistence library's Room open helper: creates the schema through the generated
 * delegate, and on open checks the stored identity hash and the tables before handing on.
 */
public class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {

    private final Delegate delegate;
    private final String identityHash;
    private final String legacyHash;

    public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase db) {
        delegate.createAllTables(db);
        delegate.onCreate(db);
    }

    @Override
    protected void onOpen(SupportSQLiteDatabase db) {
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
        delegate.validateMigration(db);
        delegate.onOpen(db);
    }

    /** Destructive: drops the tables and makes them anew. */
    @Override
    protected void onUpgrade(SupportSQLiteDatabase db) {
        delegate.dropAllTables(db);
        delegate.createAllTables(db);
    }

    /**
     * The generated schema: dropAllTables drops all tables, createAllTables creates them, onOpen runs
     * on open, onCreate on create, validateMigration validates.
     */
    public abstract static class Delegate {

        final int version;

        public Delegate(int version) {
            this.version = version;
        }

        public abstract void dropAllTables(SupportSQLiteDatabase db);

        public abstract void createAllTables(SupportSQLiteDatabase db);

        public abstract void onOpen(SupportSQLiteDatabase db);

        protected abstract void onCreate(SupportSQLiteDatabase db);

        protected abstract void validateMigration(SupportSQLiteDatabase db);
    }
}
