/*
 * Reads one dict row into a BingWord by exact word match, using the RoomDatabase given at
 * construction. getWord binds the keyword, runs the query, resolves each column by name, fills the
 * entity from the first row if there is one, and returns null when none matches.
 */
package com.valdenix.dict.data.dictionary.en.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valdenix.dict.data.dictionary.en.local.entity.BingWord;

public final class BingDao_Impl extends BingDao {
  private final RoomDatabase __db;

  public BingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public BingWord getWord(final String keywords) {
    final String _sql = "SELECT * FROM dict WHERE word = ?";
    // Borrows a statement with one argument slot from Room's pool; the finally block must hand it
    // back with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null keyword binds SQL NULL, and word = NULL never matches in SQL, so the result is then
    // null.
    if (keywords == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keywords);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indexes are resolved before checking for a row, so a table missing any of these columns
      // throws even when the word is absent.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfPhoneticUs = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneticUs");
      final int _cursorIndexOfPhoneticUk = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneticUk");
      final int _cursorIndexOfBaseExpCN = CursorUtil.getColumnIndexOrThrow(_cursor, "baseExpCN");
      final int _cursorIndexOfExpEN = CursorUtil.getColumnIndexOrThrow(_cursor, "expEN");
      // The usUrl and ukUrl columns fill soundUsUrl and soundUkUrl, so a rename on either side
      // must update this pair.
      final int _cursorIndexOfSoundUsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "usUrl");
      final int _cursorIndexOfSoundUkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ukUrl");
      final int _cursorIndexOfExpEN2CN = CursorUtil.getColumnIndexOrThrow(_cursor, "expEN2CN");
      final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
      final int _cursorIndexOfOxford = CursorUtil.getColumnIndexOrThrow(_cursor, "oxford");
      final int _cursorIndexOfCollocation = CursorUtil.getColumnIndexOrThrow(_cursor, "collocation");
      final int _cursorIndexOfSynonym = CursorUtil.getColumnIndexOrThrow(_cursor, "synonym");
      final int _cursorIndexOfAntonym = CursorUtil.getColumnIndexOrThrow(_cursor, "antonym");
      final int _cursorIndexOfSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence");
      final BingWord _result;
      // Only the first row is read; with no ORDER BY, SQL does not fix which duplicate comes
      // first.
      if (_cursor.moveToFirst()) {
        _result = new BingWord();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setWord(_cursor.getString(_cursorIndexOfWord));
        _result.setPhoneticUs(_cursor.getString(_cursorIndexOfPhoneticUs));
        _result.setPhoneticUk(_cursor.getString(_cursorIndexOfPhoneticUk));
        _result.setBaseExpCN(_cursor.getString(_cursorIndexOfBaseExpCN));
        _result.setExpEN(_cursor.getString(_cursorIndexOfExpEN));
        _result.setSoundUsUrl(_cursor.getString(_cursorIndexOfSoundUsUrl));
        _result.setSoundUkUrl(_cursor.getString(_cursorIndexOfSoundUkUrl));
        _result.setExpEN2CN(_cursor.getString(_cursorIndexOfExpEN2CN));
        _result.setShape(_cursor.getString(_cursorIndexOfShape));
        _result.setOxford(_cursor.getString(_cursorIndexOfOxford));
        _result.setCollocation(_cursor.getString(_cursorIndexOfCollocation));
        _result.setSynonym(_cursor.getString(_cursorIndexOfSynonym));
        _result.setAntonym(_cursor.getString(_cursorIndexOfAntonym));
        _result.setSentence(_cursor.getString(_cursorIndexOfSentence));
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
