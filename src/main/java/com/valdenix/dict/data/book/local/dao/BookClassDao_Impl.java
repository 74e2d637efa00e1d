/*
 * Implements the BookClassDao lookups and writes over one RoomDatabase by binding values into
 * fixed SQL text by hand. The constructor builds three statement adapters, for insert, delete and
 * update, each pairing a query string with a bind method that copies BookClass getters into
 * numbered parameters. Each write method wraps one adapter call between beginTransaction and
 * endTransaction and marks success only after the call returns. Each read method acquires a pooled
 * RoomSQLiteQuery, binds its arguments, runs it through DBUtil.query, copies columns found by name
 * into new BookClass objects, then closes the cursor and releases the statement in finally.
 */
package com.valdenix.dict.data.book.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valdenix.dict.data.book.local.entity.BookClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Room access to the BookClass table. Every write runs inside its own transaction, so a failure
 * part-way leaves the table unchanged.
 */
@SuppressWarnings("unchecked")
public final class BookClassDao_Impl extends BookClassDao {
  /**
   * Handle shared by the three adapters and by every query and transaction in this class.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter, built once in the constructor and reused by each createBookClass call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBookClass;

  /**
   * Delete adapter; its statement has a single parameter, the id.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBookClass;

  /**
   * Update adapter; its bind fills seven parameters, six column values and then the id again for
   * the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBookClass;

  /**
   * Only builds the adapters and keeps the handle; no SQL runs until a DAO method is called.
   */
  public BookClassDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookClass = new EntityInsertionAdapter<BookClass>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so the database picks the key. OR ABORT makes a
        // constraint conflict throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `BookClass`(`id`,`position`,`count`,`language`,`name`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      // Worked example: a BookClass with id 0 binds 0 at position 1 and nullif turns it into NULL,
      // so the database assigns the key; id 5 binds 5 and the row is inserted with key 5, or the
      // insert aborts if key 5 already exists.
      @Override
      public void bind(SupportSQLiteStatement stmt, BookClass value) {
        // Bind positions 1 to 6 follow the column order in the INSERT text above.
        stmt.bindLong(1, value.getId());
        // Position and count are ints widened to long by bindLong, and as primitives they need no
        // null check.
        stmt.bindLong(2, value.getPosition());
        stmt.bindLong(3, value.getCount());
        // Each String column is checked first so that a null field goes in through bindNull and is
        // stored as SQL NULL; the same check repeats for name and createTime.
        if (value.getLanguage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLanguage());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreateTime());
        }
      }
    };
    this.__deletionAdapterOfBookClass = new EntityDeletionOrUpdateAdapter<BookClass>(__db) {
      @Override
      public String createQuery() {
        // Only the id is used to match. Every other field of the passed entity is ignored.
        return "DELETE FROM `BookClass` WHERE `id` = ?";
      }

      // With only one parameter, a BookClass that carries just the right id is enough to delete
      // its row.
      @Override
      public void bind(SupportSQLiteStatement stmt, BookClass value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBookClass = new EntityDeletionOrUpdateAdapter<BookClass>(__db) {
      @Override
      public String createQuery() {
        // The id is bound in SET and in WHERE from the same getter, so an update never changes
        // a row's key.
        return "UPDATE OR ABORT `BookClass` SET `id` = ?,`position` = ?,`count` = ?,`language` = ?,`name` = ?,`createTime` = ? WHERE `id` = ?";
      }

      // Positions 1 to 6 mirror the insert bind, but there is no nullif here, so an entity whose
      // id is still 0 matches only a row with id 0 and otherwise changes nothing.
      @Override
      public void bind(SupportSQLiteStatement stmt, BookClass value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPosition());
        stmt.bindLong(3, value.getCount());
        if (value.getLanguage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLanguage());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreateTime());
        }
        // Position 7 feeds the WHERE clause. It matches the original row by id.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  /**
   * endTransaction commits only if setTransactionSuccessful was reached, so when the insert
   * throws, the success mark is skipped and the finally block rolls back before the exception
   * leaves the method.
   */
  @Override
  public long createBookClass(final BookClass bookClass) {
    __db.beginTransaction();
    try {
      // Returns the new row id. The call throws on a constraint conflict, and the
      // transaction is rolled back.
      long _result = __insertionAdapterOfBookClass.insertAndReturnId(bookClass);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteBookClass(final BookClass bookClass) {
    // The count starts at 0 and takes the single adapter result, so the method returns 1 when the
    // row was removed.
    int _total = 0;
    __db.beginTransaction();
    try {
      // Number of rows removed. It is 0 when no row has this id.
      int _handle = __deletionAdapterOfBookClass.handle(bookClass);
      _total +=_handle;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateBookClass(final BookClass bookClass) {
    // Same transaction shape as deleteBookClass: the returned count is 1 when the row with this id
    // was rewritten.
    int _total = 0;
    __db.beginTransaction();
    try {
      // Number of rows changed. It is 0 when no row has this id.
      int _handle = __updateAdapterOfBookClass.handle(bookClass);
      _total +=_handle;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * SQL = never holds against NULL, so a null language binds NULL and the lookup returns null
   * rather than rows whose language is null.
   */
  @Override
  public BookClass getBookClass(final int id, final String language) {
    final String _sql = "SELECT * FROM BookClass WHERE id = ? AND language = ?";
    // The second argument is the number of ? parameters; the statement comes from a shared pool
    // and is handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are looked up by name once, so the table's column order does not matter; a
      // missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final BookClass _result;
      // Only the first matching row is read. Returns null when nothing matches.
      if(_cursor.moveToFirst()) {
        _result = new BookClass();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _result.setPosition(_tmpPosition);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _result.setLanguage(_tmpLanguage);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping throws: the cursor is closed first, then the statement goes back to
      // the pool, and neither is used after this.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BookClass getBookClass(final String name, final String language) {
    // A null name binds NULL and so matches no row. The SQL has no ORDER BY, so if two rows share
    // a name and language, which one is read first is left to the database.
    final String _sql = "SELECT * FROM BookClass WHERE name = ? AND language = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final BookClass _result;
      // Only the first matching row is read. Returns null when nothing matches.
      if(_cursor.moveToFirst()) {
        _result = new BookClass();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _result.setPosition(_tmpPosition);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _result.setLanguage(_tmpLanguage);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookClass> getBookClassList(final String language) {
    // Classes come in their display order, position 1..n. A null language gives an empty list.
    final String _sql = "SELECT * FROM BookClass WHERE language = ? ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // The list is sized from the cursor's row count so it does not grow while being filled.
      final List<BookClass> _result = new ArrayList<BookClass>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited once in position order, and
      // zero rows leave the list empty.
      while(_cursor.moveToNext()) {
        final BookClass _item;
        _item = new BookClass();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _item.setLanguage(_tmpLanguage);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      // A new list is built on each call; changing it does not touch the table.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
