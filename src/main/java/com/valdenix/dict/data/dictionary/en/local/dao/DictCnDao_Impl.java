/*
 * Fetches the dict row whose word equals the keyword and maps its twenty-five columns into a
 * DictCnWord, returning null if the word is absent. The flow is fixed: bind the keyword into a
 * pooled statement, query the RoomDatabase stored by the constructor, resolve every column index
 * by name, read at most the first row, then close the cursor and release the statement in a
 * finally block. id and star are read as integers; every other column, frequency included, is read
 * as a string.
 */
package com.valdenix.dict.data.dictionary.en.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valdenix.dict.data.dictionary.en.local.entity.DictCnWord;

public final class DictCnDao_Impl extends DictCnDao {
  /**
   * The one database handle that all lookups go through, fixed at construction.
   */
  private final RoomDatabase __db;

  public DictCnDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public DictCnWord getWord(final String keywords) {
    final String _sql = "SELECT * FROM dict WHERE word = ?";
    // acquire takes the SQL and the number of ? placeholders, here 1; the statement must be
    // released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL keeps the placeholder filled; word = NULL matches no row in SQL, so
    // getWord(null) returns null.
    if (keywords == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keywords);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Each index lookup throws if its column is absent and runs before the row check, so schema
      // drift fails even for unknown words.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfSyllable = CursorUtil.getColumnIndexOrThrow(_cursor, "syllable");
      final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
      final int _cursorIndexOfPhoneticUk = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneticUk");
      final int _cursorIndexOfPhoneticUs = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneticUs");
      final int _cursorIndexOfUkSoundUrlWoman = CursorUtil.getColumnIndexOrThrow(_cursor, "ukSoundUrlWoman");
      final int _cursorIndexOfUkSoundUrlMan = CursorUtil.getColumnIndexOrThrow(_cursor, "ukSoundUrlMan");
      final int _cursorIndexOfUsSoundUrlWoman = CursorUtil.getColumnIndexOrThrow(_cursor, "usSoundUrlWoman");
      final int _cursorIndexOfUsSoundUrlMan = CursorUtil.getColumnIndexOrThrow(_cursor, "usSoundUrlMan");
      final int _cursorIndexOfExpCN = CursorUtil.getColumnIndexOrThrow(_cursor, "expCN");
      final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfExpDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "expDetail");
      final int _cursorIndexOfExpDouble = CursorUtil.getColumnIndexOrThrow(_cursor, "expDouble");
      final int _cursorIndexOfExpEN = CursorUtil.getColumnIndexOrThrow(_cursor, "expEN");
      final int _cursorIndexOfSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence");
      final int _cursorIndexOfSentenceFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "sentenceFrequency");
      final int _cursorIndexOfOftenSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "oftenSentence");
      final int _cursorIndexOfOftenPhrase = CursorUtil.getColumnIndexOrThrow(_cursor, "oftenPhrase");
      final int _cursorIndexOfCollocation = CursorUtil.getColumnIndexOrThrow(_cursor, "collocation");
      final int _cursorIndexOfUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "usage");
      final int _cursorIndexOfDiscriminate = CursorUtil.getColumnIndexOrThrow(_cursor, "discriminate");
      final int _cursorIndexOfMistakes = CursorUtil.getColumnIndexOrThrow(_cursor, "mistakes");
      final int _cursorIndexOfSynonAndAnton = CursorUtil.getColumnIndexOrThrow(_cursor, "synonAndAnton");
      final DictCnWord _result;
      // Only the first matching row is mapped; any further rows for the same word are left unread.
      if (_cursor.moveToFirst()) {
        _result = new DictCnWord();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setWord(_cursor.getString(_cursorIndexOfWord));
        _result.setSyllable(_cursor.getString(_cursorIndexOfSyllable));
        // star is the only column besides id read with getInt; changing its column type means
        // changing this call and the setter.
        _result.setStar(_cursor.getInt(_cursorIndexOfStar));
        _result.setPhoneticUk(_cursor.getString(_cursorIndexOfPhoneticUk));
        _result.setPhoneticUs(_cursor.getString(_cursorIndexOfPhoneticUs));
        _result.setUkSoundUrlWoman(_cursor.getString(_cursorIndexOfUkSoundUrlWoman));
        _result.setUkSoundUrlMan(_cursor.getString(_cursorIndexOfUkSoundUrlMan));
        _result.setUsSoundUrlWoman(_cursor.getString(_cursorIndexOfUsSoundUrlWoman));
        _result.setUsSoundUrlMan(_cursor.getString(_cursorIndexOfUsSoundUrlMan));
        _result.setExpCN(_cursor.getString(_cursorIndexOfExpCN));
        _result.setShape(_cursor.getString(_cursorIndexOfShape));
        _result.setFrequency(_cursor.getString(_cursorIndexOfFrequency));
        _result.setExpDetail(_cursor.getString(_cursorIndexOfExpDetail));
        _result.setExpDouble(_cursor.getString(_cursorIndexOfExpDouble));
        _result.setExpEN(_cursor.getString(_cursorIndexOfExpEN));
        _result.setSentence(_cursor.getString(_cursorIndexOfSentence));
        _result.setSentenceFrequency(_cursor.getString(_cursorIndexOfSentenceFrequency));
        _result.setOftenSentence(_cursor.getString(_cursorIndexOfOftenSentence));
        _result.setOftenPhrase(_cursor.getString(_cursorIndexOfOftenPhrase));
        _result.setCollocation(_cursor.getString(_cursorIndexOfCollocation));
        _result.setUsage(_cursor.getString(_cursorIndexOfUsage));
        _result.setDiscriminate(_cursor.getString(_cursorIndexOfDiscriminate));
        _result.setMistakes(_cursor.getString(_cursorIndexOfMistakes));
        _result.setSynonAndAnton(_cursor.getString(_cursorIndexOfSynonAndAnton));
      } else {
        // null, not an empty entity, signals that the word has no row.
        _result = null;
      }
      return _result;
    } finally {
      // Both clean-up steps run on success, on a null result and on any exception, closing the
      // cursor before releasing its statement.
      _cursor.close();
      _statement.release();
    }
  }
}
