/*
 * Maps InfoEntity objects to rows of the user_information table and back, implementing InfoDao.
 * Writes use three adapters made in the constructor, each pairing its SQL with a bind method that
 * fills numbered statement slots from an entity. Each write calls its adapter after database.f()
 * and before database.h(), with database.g() in a finally block. Reads bind their arguments when
 * the method is called, then run the query on each subscription to the returned Single or
 * Flowable; the Flowables also rerun after changes to user_information. Single-row lookups fail
 * with EmptyResultSetException when no row matches.
 */
package ru.garretra.npopov.notepad.Room;

import io.reactivex.Flowable;
import io.reactivex.Single;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class UserInformationDao_Impl implements InfoDao {
  /**
   * Shared by all three adapters, the clear statement and every read; each read's Callable gets
   * its cursor from it.
   */
  private final RoomDatabase database;

  private final android.arch.persistence.room.EntityInsertionAdapter insertAdapter;

  private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter deleteAdapter;

  private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter updateAdapter;

  private final SharedSQLiteStatement clearStatement;

  public UserInformationDao_Impl(RoomDatabase database) {
    this.database = database;
    // The insert adapter's slot numbers follow the column list in its SQL.
    this.insertAdapter = new android.arch.persistence.room.EntityInsertionAdapter<InfoEntity>(database) {
      @Override
      public String a() {
        // Slots are 1 id, 2 Name, 3 Content, 4 Date, 5 Tag, 6 Password, 7 CreatedInSavedInstance.
        // nullif(?, 0) sends an id of 0 as NULL and any other id unchanged, so 0 becomes NULL
        // while 12 stays 12. OR ABORT makes a conflicting row fail the statement rather than
        // replace the existing row.
        return "INSERT OR ABORT INTO `user_information`(`id`,`Name`,`Content`,`Date`,`Tag`,`Password`,`CreatedInSavedInstance`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InfoEntity value) {
        // Slot 1 takes the id even when it is 0, because the SQL itself turns 0 into NULL.
        stmt.a(1, value.getId());
        // For each nullable field, a null value takes the call with only the slot number, so the
        // slot used is the same in both branches.
        if (value.getName() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getName());
        }
        if (value.getContent() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getContent());
        }
        // The Date is converted to a nullable Long first, and only a null result takes the
        // slot-only call.
        final Long _tmp = DateConverter.toTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.a(4);
        } else {
          stmt.a(4, _tmp);
        }
        if (value.getTag() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getTag());
        }
        if (value.getPassword() == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.getPassword());
        }
        // The boolean is stored as a number, true as 1 and false as 0. The reads below treat any
        // nonzero value as true, so a stored 2 would also read back as true.
        stmt.a(7, value.isCreatedInSavedInstance() ? 1l : 0l);
      }
    };
    // Rows are matched by id alone, so no other field of the entity affects which row is deleted.
    this.deleteAdapter = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<InfoEntity>(database) {
      @Override
      public String a() {
        return "DELETE FROM `user_information` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InfoEntity value) {
        stmt.a(1, value.getId());
      }
    };
    // Every column, id included, is overwritten with the entity's values, nulls included.
    this.updateAdapter = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<InfoEntity>(database) {
      @Override
      public String a() {
        return "UPDATE OR ABORT `user_information` SET `id` = ?,`Name` = ?,`Content` = ?,`Date` = ?,`Tag` = ?,`Password` = ?,`CreatedInSavedInstance` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InfoEntity value) {
        // Slots 1 and 8 both take getId(), so the row is set to the id it already has and keeps
        // its key.
        stmt.a(1, value.getId());
        if (value.getName() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getName());
        }
        if (value.getContent() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getContent());
        }
        final Long _tmp = DateConverter.toTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.a(4);
        } else {
          stmt.a(4, _tmp);
        }
        if (value.getTag() == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.getTag());
        }
        if (value.getPassword() == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.getPassword());
        }
        stmt.a(7, value.isCreatedInSavedInstance() ? 1l : 0l);
        // Slot 8 is the WHERE id; if no row has that id, the table is left unchanged.
        stmt.a(8, value.getId());
      }
    };
    // Deletes every row of user_information, since the SQL has no WHERE clause.
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String a() {
        final String _query = "DELETE FROM user_information";
        return _query;
      }
    };
  }

  @Override
  public Flowable<List<InfoEntity>> getAllInfoFlowable() {
    // Newest Date first; SQLite sorts NULL below every value, so notes without a date come last in
    // DESC order.
    final String _sql = "SELECT * from user_information ORDER BY Date DESC";
    // The second argument is the number of ? placeholders: zero here, one in the queries that take
    // a parameter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns this Callable and emits a new list whenever user_information changes through
    // this database, so subscribers see inserts, updates and deletes without querying again.
    return RxRoom.createFlowable(database, new String[]{"user_information"}, new Callable<List<InfoEntity>>() {
      @Override
      public List<InfoEntity> call() throws Exception {
        final Cursor _cursor = database.a(_statement);
        try {
          // Column positions are looked up by name once per run rather than per row; a missing
          // column throws before any row is read.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("Content");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("Date");
          final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("Tag");
          final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("Password");
          final int _cursorIndexOfCreatedInSavedInstance = _cursor.getColumnIndexOrThrow("CreatedInSavedInstance");
          // Sized to the row count; an empty table yields an empty list, not an error.
          final List<InfoEntity> _result = new ArrayList<InfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InfoEntity _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            // Only four fields pass through the constructor; id, Date and the flag are filled in
            // by setters after it.
            _item = new InfoEntity(_tmpName,_tmpContent,_tmpTag,_tmpPassword);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Date _tmpDate;
            final Long _tmp;
            // isNull is checked first, so a NULL Date reaches DateConverter as null rather than as
            // a number.
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = DateConverter.fromTimestamp(_tmp);
            _item.setDate(_tmpDate);
            final boolean _tmpCreatedInSavedInstance;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCreatedInSavedInstance);
            // Any nonzero stored value reads as true.
            _tmpCreatedInSavedInstance = _tmp_1 != 0;
            _item.setCreatedInSavedInstance(_tmpCreatedInSavedInstance);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement's b() call sits in finalize rather than after each run, because the Flowable
      // may rerun the same bound statement many times over its life.
      @Override
      protected void finalize() {
        _statement.b();
      }
    });
  }

  @Override
  public Single<InfoEntity> getById(int id) {
    // Id is bound here when getById is called, so every subscription to the returned Single
    // queries this same id, however late it subscribes.
    final String _sql = "SELECT * FROM user_information WHERE Id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.a(_argIndex, id);
    return Single.fromCallable(new Callable<InfoEntity>() {
      @Override
      public InfoEntity call() throws Exception {
        final Cursor _cursor = database.a(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("Content");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("Date");
          final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("Tag");
          final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("Password");
          final int _cursorIndexOfCreatedInSavedInstance = _cursor.getColumnIndexOrThrow("CreatedInSavedInstance");
          final InfoEntity _result;
          // Only the first row is read. moveToFirst is false exactly when no row matched, which
          // leaves _result null.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            _result = new InfoEntity(_tmpName,_tmpContent,_tmpTag,_tmpPassword);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = DateConverter.fromTimestamp(_tmp);
            _result.setDate(_tmpDate);
            final boolean _tmpCreatedInSavedInstance;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCreatedInSavedInstance);
            _tmpCreatedInSavedInstance = _tmp_1 != 0;
            _result.setCreatedInSavedInstance(_tmpCreatedInSavedInstance);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so a missing row ends it with EmptyResultSetException
          // instead; for example, getById(99) on a table with no id 99 goes to the subscriber's
          // error path.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.b();
      }
    });
  }

  @Override
  public Single<InfoEntity> getByName(String name) {
    // If several rows share this Name, the one the cursor yields first is used; without ORDER BY,
    // SQL does not fix which one that is.
    final String _sql = "SELECT * FROM user_information WHERE Name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, name);
    }
    // The Callable runs on each subscription, on whichever scheduler the caller picks.
    return Single.fromCallable(new Callable<InfoEntity>() {
      @Override
      public InfoEntity call() throws Exception {
        final Cursor _cursor = database.a(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("Content");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("Date");
          final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("Tag");
          final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("Password");
          final int _cursorIndexOfCreatedInSavedInstance = _cursor.getColumnIndexOrThrow("CreatedInSavedInstance");
          final InfoEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            _result = new InfoEntity(_tmpName,_tmpContent,_tmpTag,_tmpPassword);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = DateConverter.fromTimestamp(_tmp);
            _result.setDate(_tmpDate);
            final boolean _tmpCreatedInSavedInstance;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCreatedInSavedInstance);
            _tmpCreatedInSavedInstance = _tmp_1 != 0;
            _result.setCreatedInSavedInstance(_tmpCreatedInSavedInstance);
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.b();
      }
    });
  }

  /**
   * Runs on the calling thread; database.g() is reached in finally whether the insert succeeds or
   * throws, while database.h() is skipped when the adapter throws.
   */
  @Override
  public void insert(InfoEntity infoEntity) {
    database.f();
    try {
      insertAdapter.a(infoEntity);
      database.h();
    } finally {
      database.g();
    }
  }

  @Override
  public Flowable<List<InfoEntity>> searchByName(String name) {
    // Filters on the Tag column by exact equality, newest first, and reruns on table changes just
    // as getAllInfoFlowable does.
    final String _sql = "SELECT * FROM user_information WHERE Tag = ? ORDER BY Date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The tag is bound once, when the method is called, so every rerun of the Flowable uses the
    // same tag.
    int _argIndex = 1;
    if (name == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, name);
    }
    return RxRoom.createFlowable(database, new String[]{"user_information"}, new Callable<List<InfoEntity>>() {
      @Override
      public List<InfoEntity> call() throws Exception {
        final Cursor _cursor = database.a(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("Content");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("Date");
          final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("Tag");
          final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("Password");
          final int _cursorIndexOfCreatedInSavedInstance = _cursor.getColumnIndexOrThrow("CreatedInSavedInstance");
          final List<InfoEntity> _result = new ArrayList<InfoEntity>(_cursor.getCount());
          // Same row mapping as getAllInfoFlowable: four constructor fields, then id, Date and the
          // flag set afterwards.
          while(_cursor.moveToNext()) {
            final InfoEntity _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            _item = new InfoEntity(_tmpName,_tmpContent,_tmpTag,_tmpPassword);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = DateConverter.fromTimestamp(_tmp);
            _item.setDate(_tmpDate);
            final boolean _tmpCreatedInSavedInstance;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCreatedInSavedInstance);
            _tmpCreatedInSavedInstance = _tmp_1 != 0;
            _item.setCreatedInSavedInstance(_tmpCreatedInSavedInstance);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.b();
      }
    });
  }

  @Override
  public Single<List<InfoEntity>> getAllInfo() {
    // Ordered by id ascending and run once per subscription, unlike the live, date-ordered stream.
    final String _sql = "SELECT * from user_information ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<InfoEntity>>() {
      @Override
      public List<InfoEntity> call() throws Exception {
        final Cursor _cursor = database.a(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("Content");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("Date");
          final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("Tag");
          final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("Password");
          final int _cursorIndexOfCreatedInSavedInstance = _cursor.getColumnIndexOrThrow("CreatedInSavedInstance");
          // An empty table gives an empty list here, because only the single-row reads raise
          // EmptyResultSetException.
          final List<InfoEntity> _result = new ArrayList<InfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InfoEntity _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            _item = new InfoEntity(_tmpName,_tmpContent,_tmpTag,_tmpPassword);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = DateConverter.fromTimestamp(_tmp);
            _item.setDate(_tmpDate);
            final boolean _tmpCreatedInSavedInstance;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCreatedInSavedInstance);
            _tmpCreatedInSavedInstance = _tmp_1 != 0;
            _item.setCreatedInSavedInstance(_tmpCreatedInSavedInstance);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.b();
      }
    });
  }

  /**
   * Like insert and delete, the update runs on the calling thread, with database.g() reached in
   * finally.
   */
  @Override
  public void update(InfoEntity infoEntity) {
    database.f();
    try {
      // Applies the UPDATE above; an entity whose id matches no row changes nothing and does not
      // throw here.
      updateAdapter.handle(infoEntity);
      database.h();
    } finally {
      database.g();
    }
  }

  @Override
  public Single<List<String>> getAllNames() {
    // Only Tag is selected, with one entry per row, duplicates kept, and no ORDER BY, so list
    // order is not fixed.
    final String _sql = "SELECT Tag FROM user_information";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = database.a(_statement);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Column 0 is the only column selected, so no lookup by name is needed.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.b();
      }
    });
  }

  @Override
  public Single<List<String>> searchNames(String name) {
    // LIKE takes the pattern exactly as passed, with no wildcards added. 'ab' matches only names
    // equal to 'ab', ignoring ASCII case under SQLite's default LIKE, while 'ab%' matches names
    // that start with 'ab'.
    final String _sql = "SELECT Name FROM user_information WHERE Name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.a(_argIndex);
    } else {
      _statement.a(_argIndex, name);
    }
    return Single.fromCallable(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = database.a(_statement);
        try {
          // Returns Name values only, and an empty list when nothing matches.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.b();
      }
    });
  }

  @Override
  public void delete(InfoEntity infoEntity) {
    database.f();
    try {
      // The delete adapter reads only the id, so any InfoEntity carrying the right id removes the
      // row, whatever its other fields hold.
      deleteAdapter.handle(infoEntity);
      database.h();
    } finally {
      database.g();
    }
  }

  @Override
  public Single<InfoEntity> getFirstInfo() {
    // Selects rows whose flag was stored as 1; only the first row the cursor yields is returned,
    // and without ORDER BY SQL does not fix which one that is when several are flagged.
    final String _sql = "SELECT * FROM user_information WHERE CreatedInSavedInstance = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<InfoEntity>() {
      @Override
      public InfoEntity call() throws Exception {
        final Cursor _cursor = database.a(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("Content");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("Date");
          final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("Tag");
          final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("Password");
          final int _cursorIndexOfCreatedInSavedInstance = _cursor.getColumnIndexOrThrow("CreatedInSavedInstance");
          final InfoEntity _result;
          // The same single-row mapping as getById, applied to the first flagged row.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            _result = new InfoEntity(_tmpName,_tmpContent,_tmpTag,_tmpPassword);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = DateConverter.fromTimestamp(_tmp);
            _result.setDate(_tmpDate);
            final boolean _tmpCreatedInSavedInstance;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCreatedInSavedInstance);
            _tmpCreatedInSavedInstance = _tmp_1 != 0;
            _result.setCreatedInSavedInstance(_tmpCreatedInSavedInstance);
          } else {
            _result = null;
          }
          // When no row is flagged, the Single fails with EmptyResultSetException, so subscribers
          // need an error handler for that case.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.b();
      }
    });
  }
}
