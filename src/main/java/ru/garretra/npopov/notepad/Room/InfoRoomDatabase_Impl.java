/*
 * Supplies the concrete Room database: it creates and checks the user_information table, tracks
 * changes to it and hands out a single InfoDao. createOpenHelper wraps a RoomOpenHelper delegate
 * for schema version 1 in the SQLite open helper built from the given configuration, and the
 * delegate's callbacks create, drop and verify the table. infoDao builds its DAO on the first call
 * and reuses it afterwards.
 */
package ru.garretra.npopov.notepad.Room;

import android.arch.persistence.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class InfoRoomDatabase_Impl extends InfoRoomDatabase {
  /**
   * Volatile so a DAO built by one thread is seen by other threads that pass the unlocked check in
   * infoDao.
   */
  private volatile InfoDao _infoDao;

  @Override
  protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Drops only the one table; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `user_information`");
      }

      @Override
      public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // SQLite assigns id through AUTOINCREMENT; every other column is nullable except
        // CreatedInSavedInstance.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_information` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT, `Content` TEXT, `Date` INTEGER, `Tag` TEXT, `Password` TEXT, `CreatedInSavedInstance` INTEGER NOT NULL)");
        // The master table keeps the identity hash written below, which RoomOpenHelper compares
        // with the hash passed to its constructor to notice a changed schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the same id, so running this again still
        // leaves one hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"fa32ac24e7a6de6559a63900b6adf595\")");
      }

      @Override
      public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // The handle is stored before change tracking is started on it.
        InfoRoomDatabase_Impl.this.mDatabase = _db;
        InfoRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (InfoRoomDatabase_Impl.this.c_3 != null) {
          for (int _i = 0, _size = InfoRoomDatabase_Impl.this.c_3.size(); _i < _size; _i++) {
            InfoRoomDatabase_Impl.this.c_3.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        if (InfoRoomDatabase_Impl.this.c_3 != null) {
          for (int _i = 0, _size = InfoRoomDatabase_Impl.this.c_3.size(); _i < _size; _i++) {
            InfoRoomDatabase_Impl.this.c_3.get(_i).a(_db);
          }
        }
      }

      @Override
      protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Expected shape of the table, with seven columns. Each Column gives the name, the type,
        // whether it is NOT NULL and its primary key position, so id is the only key column at
        // position 1, and 0 marks a column outside the key.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsUserInformation = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(7);
        _columnsUserInformation.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUserInformation.put("Name", new android.arch.persistence.room.util.TableInfo.Column("Name", "TEXT", false, 0));
        _columnsUserInformation.put("Content", new android.arch.persistence.room.util.TableInfo.Column("Content", "TEXT", false, 0));
        _columnsUserInformation.put("Date", new android.arch.persistence.room.util.TableInfo.Column("Date", "INTEGER", false, 0));
        _columnsUserInformation.put("Tag", new android.arch.persistence.room.util.TableInfo.Column("Tag", "TEXT", false, 0));
        _columnsUserInformation.put("Password", new android.arch.persistence.room.util.TableInfo.Column("Password", "TEXT", false, 0));
        _columnsUserInformation.put("CreatedInSavedInstance", new android.arch.persistence.room.util.TableInfo.Column("CreatedInSavedInstance", "INTEGER", true, 0));
        // Both sets are empty because the table declares no foreign keys or indices.
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysUserInformation = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesUserInformation = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoUserInformation = new android.arch.persistence.room.util.TableInfo("user_information", _columnsUserInformation, _foreignKeysUserInformation, _indicesUserInformation);
        // Reads the schema actually stored; any difference in columns, keys or indices from the
        // expected TableInfo fails with an IllegalStateException that prints both.
        final android.arch.persistence.room.util.TableInfo _existingUserInformation = android.arch.persistence.room.util.TableInfo.read(_db, "user_information");
        if (! _infoUserInformation.equals(_existingUserInformation)) {
          throw new IllegalStateException("Migration didn't properly handle user_information(ru.garretra.npopov.notepad.Room.Info).\n"
                  + " Expected:\n" + _infoUserInformation + "\n"
                  + " Found:\n" + _existingUserInformation);
        }
      }
    }, "fa32ac24e7a6de6559a63900b6adf595", "4abe347eba3f08ed6122bd28fcf61d27");
    final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The actual SQLite helper comes from the factory in the configuration, with the Room delegate
    // as its callback, so opening the database runs the create, open and validation steps above.
    final android.arch.persistence.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
    // Only user_information is watched, the one table this database has.
    return new android.arch.persistence.room.InvalidationTracker(this, "user_information");
  }

  @Override
  public InfoDao infoDao() {
    // Fast path without locking once the DAO exists; the synchronized block and the second check
    // make concurrent first calls share one instance.
    if (_infoDao != null) {
      return _infoDao;
    } else {
      synchronized(this) {
        if(_infoDao == null) {
          _infoDao = new UserInformationDao_Impl(this);
        }
        return _infoDao;
      }
    }
  }
}
