/*
 * Carries out the TranslateHistoryDao operations on the TranslateHistory table through the
 * supplied RoomDatabase. Insert, delete-by-id and update-by-id statements are prepared once in the
 * constructor and bound from a TranslateHistory's getters, while the clear-all statement is shared
 * and acquired and released on each call. Each write runs in a transaction that is committed only
 * when its statement returns normally. The two reads copy cursor rows into new TranslateHistory
 * objects and, in finally, close the cursor and release the pooled query.
 */
package com.valdenix.dict.data.history.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valdenix.dict.data.history.local.entity.TranslateHistory;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class TranslateHistoryDao_Impl extends TranslateHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTranslateHistory;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTranslateHistory;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTranslateHistory;

  /**
   * Shared delete-all statement; deleteAllTranslateHistory acquires it per call and must release
   * it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTranslateHistory;

  public TranslateHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTranslateHistory = new EntityInsertionAdapter<TranslateHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL so the database picks the key; OR ABORT makes a
        // conflict, e.g. a repeated contentMD5 under a unique constraint or a repeated id, throw.
        return "INSERT OR ABORT INTO `TranslateHistory`(`id`,`fromLanguage`,`toLanguage`,`content`,`contentMD5`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranslateHistory value) {
        stmt.bindLong(1, value.getId());
        // Both language fields are bound as integers, not text, and are read back with getInt.
        stmt.bindLong(2, value.getFromLanguage());
        stmt.bindLong(3, value.getToLanguage());
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        // Null strings use bindNull, since the framework's bindString rejects null.
        if (value.getContentMD5() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContentMD5());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreateTime());
        }
      }
    };
    this.__deletionAdapterOfTranslateHistory = new EntityDeletionOrUpdateAdapter<TranslateHistory>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id alone; the other fields of the argument are ignored.
        return "DELETE FROM `TranslateHistory` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranslateHistory value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTranslateHistory = new EntityDeletionOrUpdateAdapter<TranslateHistory>(__db) {
      @Override
      public String createQuery() {
        // All six columns are rewritten for the row whose id is bound at position 7, so the key
        // itself stays the same.
        return "UPDATE OR ABORT `TranslateHistory` SET `id` = ?,`fromLanguage` = ?,`toLanguage` = ?,`content` = ?,`contentMD5` = ?,`createTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranslateHistory value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFromLanguage());
        stmt.bindLong(3, value.getToLanguage());
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        if (value.getContentMD5() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContentMD5());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreateTime());
        }
        // Repeats the id from position 1 for the WHERE clause.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllTranslateHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no parameters, so it removes every row of the table.
        String _query = "DELETE FROM TranslateHistory";
        return _query;
      }
    };
  }

  @Override
  public long addTranslateHistory(final TranslateHistory translateHistory) {
    __db.beginTransaction();
    try {
      // On an aborted insert the commit is skipped and endTransaction rolls back; otherwise the
      // new row id is returned.
      long _result = __insertionAdapterOfTranslateHistory.insertAndReturnId(translateHistory);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteTranslateHistory(final TranslateHistory translateHistory) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the rows deleted, 0 when the id was not found, and that count is returned
      // as _total.
      int _handle = __deletionAdapterOfTranslateHistory.handle(translateHistory);
      _total +=_handle;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTranslateHistory(final TranslateHistory translateHistory) {
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so an update of a missing id passes silently.
      __updateAdapterOfTranslateHistory.handle(translateHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllTranslateHistory() {
    // Acquired before the transaction and released after it ends, so the shared statement is
    // returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTranslateHistory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTranslateHistory.release(_stmt);
    }
  }

  @Override
  public List<TranslateHistory> getTranslateHistories() {
    // Newest first by createTime, which is stored as text, so the order is string order.
    final String _sql = "SELECT * FROM TranslateHistory ORDER BY createTime DESC";
    // Zero parameter slots, because this query binds nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFromLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLanguage");
      final int _cursorIndexOfToLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "toLanguage");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfContentMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "contentMD5");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // Never null; it is empty when the table has no rows.
      final List<TranslateHistory> _result = new ArrayList<TranslateHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TranslateHistory _item;
        _item = new TranslateHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpFromLanguage;
        _tmpFromLanguage = _cursor.getInt(_cursorIndexOfFromLanguage);
        _item.setFromLanguage(_tmpFromLanguage);
        final int _tmpToLanguage;
        _tmpToLanguage = _cursor.getInt(_cursorIndexOfToLanguage);
        _item.setToLanguage(_tmpToLanguage);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpContentMD5;
        _tmpContentMD5 = _cursor.getString(_cursorIndexOfContentMD5);
        _item.setContentMD5(_tmpContentMD5);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TranslateHistory getTranslateHistory(final String contentMD5) {
    final String _sql = "SELECT * FROM TranslateHistory WHERE contentMD5 = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null contentMD5 binds NULL, which no row equals, so the method returns null.
    if (contentMD5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentMD5);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFromLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "fromLanguage");
      final int _cursorIndexOfToLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "toLanguage");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfContentMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "contentMD5");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final TranslateHistory _result;
      // Only the first matching row is mapped; no match gives null.
      if(_cursor.moveToFirst()) {
        _result = new TranslateHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpFromLanguage;
        _tmpFromLanguage = _cursor.getInt(_cursorIndexOfFromLanguage);
        _result.setFromLanguage(_tmpFromLanguage);
        final int _tmpToLanguage;
        _tmpToLanguage = _cursor.getInt(_cursorIndexOfToLanguage);
        _result.setToLanguage(_tmpToLanguage);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final String _tmpContentMD5;
        _tmpContentMD5 = _cursor.getString(_cursorIndexOfContentMD5);
        _result.setContentMD5(_tmpContentMD5);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
