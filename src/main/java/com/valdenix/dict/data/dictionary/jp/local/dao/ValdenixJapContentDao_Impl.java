/*
 * Implements the content lookup with Room. It binds the id into a parameterized query, copies the
 * first matching row's three columns into a new Content object, and then closes the cursor and
 * releases the pooled statement. Callers get either one populated record or null.
 */
package com.valdenix.dict.data.dictionary.jp.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Content;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ValdenixJapContentDao_Impl extends ValdenixJapContentDao {
  private final RoomDatabase __db;

  public ValdenixJapContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Content getContent(String id) {
    final String _sql = "SELECT * FROM Content WHERE wordId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL, and "wordId = NULL" is never true in SQL, so a null id
    // always yields no row and a null result.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordId");
      final int _cursorIndexOfExpCJ = CursorUtil.getColumnIndexOrThrow(_cursor, "expCJ");
      final int _cursorIndexOfExample = CursorUtil.getColumnIndexOrThrow(_cursor, "example");
      final Content _result;
      // Only the first row is mapped, so further rows sharing the same wordId are ignored; an
      // empty result set falls through to null.
      if(_cursor.moveToFirst()) {
        _result = new Content();
        final String _tmpWordId;
        _tmpWordId = _cursor.getString(_cursorIndexOfWordId);
        _result.setWordId(_tmpWordId);
        final String _tmpExpCJ;
        _tmpExpCJ = _cursor.getString(_cursorIndexOfExpCJ);
        _result.setExpCJ(_tmpExpCJ);
        final String _tmpExample;
        _tmpExample = _cursor.getString(_cursorIndexOfExample);
        _result.setExample(_tmpExample);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
