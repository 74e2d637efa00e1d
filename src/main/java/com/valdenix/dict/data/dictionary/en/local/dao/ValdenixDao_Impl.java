/*
 * Runs an exact-match query on the RoomDatabase passed in at construction and copies all fourteen
 * columns of the hit into a ValdenixEnWord, unlike the SearchDao queries, which select only seven
 * of them. The keyword is bound to a pooled statement, column indexes are resolved by name, the
 * first row is mapped if there is one, and the cursor and statement are freed in a finally block.
 */
package com.valdenix.dict.data.dictionary.en.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valdenix.dict.data.dictionary.en.local.entity.ValdenixEnWord;

/**
 * Maps the first dict row whose word equals the keyword to a ValdenixEnWord, or returns null.
 */
public final class ValdenixDao_Impl extends ValdenixDao {
  private final RoomDatabase __db;

  public ValdenixDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public ValdenixEnWord getWord(final String keywords) {
    final String _sql = "SELECT * FROM dict WHERE word = ?";
    // A pooled statement with one argument slot, returned to the pool by release in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null keyword binds SQL NULL, which never equals any word, so the method then returns null.
    if (keywords == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keywords);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // All fourteen lookups throw on a missing column before any row is read, even when no word
      // matches.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfPhoneticUs = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneticUs");
      final int _cursorIndexOfPhoneticUk = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneticUk");
      final int _cursorIndexOfExpCN = CursorUtil.getColumnIndexOrThrow(_cursor, "expCN");
      final int _cursorIndexOfExpEN = CursorUtil.getColumnIndexOrThrow(_cursor, "expEN");
      final int _cursorIndexOfSyllable = CursorUtil.getColumnIndexOrThrow(_cursor, "syllable");
      final int _cursorIndexOfWordLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "wordLevel");
      final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
      final int _cursorIndexOfSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence");
      final int _cursorIndexOfSynonym = CursorUtil.getColumnIndexOrThrow(_cursor, "synonym");
      final int _cursorIndexOfAntonym = CursorUtil.getColumnIndexOrThrow(_cursor, "antonym");
      final int _cursorIndexOfWordRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "wordRoot");
      final int _cursorIndexOfWordOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "wordOrigin");
      final ValdenixEnWord _result;
      if (_cursor.moveToFirst()) {
        _result = new ValdenixEnWord();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setWord(_cursor.getString(_cursorIndexOfWord));
        _result.setPhoneticUs(_cursor.getString(_cursorIndexOfPhoneticUs));
        _result.setPhoneticUk(_cursor.getString(_cursorIndexOfPhoneticUk));
        _result.setExpCN(_cursor.getString(_cursorIndexOfExpCN));
        _result.setExpEN(_cursor.getString(_cursorIndexOfExpEN));
        _result.setSyllable(_cursor.getString(_cursorIndexOfSyllable));
        // wordLevel is read with getInt, the only column besides id that is not read as text.
        _result.setWordLevel(_cursor.getInt(_cursorIndexOfWordLevel));
        _result.setShape(_cursor.getString(_cursorIndexOfShape));
        _result.setSentence(_cursor.getString(_cursorIndexOfSentence));
        _result.setSynonym(_cursor.getString(_cursorIndexOfSynonym));
        _result.setAntonym(_cursor.getString(_cursorIndexOfAntonym));
        _result.setWordRoot(_cursor.getString(_cursorIndexOfWordRoot));
        _result.setWordOrigin(_cursor.getString(_cursorIndexOfWordOrigin));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor closes first, then the statement is released, whether the method returns or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
