/*
 * Looks up one dict row by exact word and copies its twenty columns into a CibaWord, or yields
 * null when no row matches. The keyword goes into a pooled statement, the query runs on the
 * RoomDatabase held since construction, every column index is resolved by name, and only then is
 * the first row read. The cursor and statement are released together at the end, whatever the
 * outcome.
 */
package com.valdenix.dict.data.dictionary.en.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valdenix.dict.data.dictionary.en.local.entity.CibaWord;

public final class CibaDao_Impl extends CibaDao {
  /**
   * Shared by every call to getWord and never reassigned after the constructor.
   */
  private final RoomDatabase __db;

  public CibaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public CibaWord getWord(final String keywords) {
    final String _sql = "SELECT * FROM dict WHERE word = ?";
    // One bind slot for the single ?; the statement is pooled and is returned by release below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null is bound as SQL NULL rather than skipped; an equality test against NULL is never true,
    // so a null keyword always yields null.
    if (keywords == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keywords);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // A missing column throws here, before moveToFirst, so a schema mismatch surfaces on every
      // call and not only when the word is found.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfPhoneticUs = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneticUs");
      final int _cursorIndexOfPhoneticUk = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneticUk");
      final int _cursorIndexOfSoundUsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "soundUsUrl");
      final int _cursorIndexOfSoundUkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "soundUkUrl");
      final int _cursorIndexOfExpCN = CursorUtil.getColumnIndexOrThrow(_cursor, "expCN");
      final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
      // cet4, cet6 and collins are read with getString, so their setters take strings.
      final int _cursorIndexOfCet4 = CursorUtil.getColumnIndexOrThrow(_cursor, "cet4");
      final int _cursorIndexOfCet6 = CursorUtil.getColumnIndexOrThrow(_cursor, "cet6");
      final int _cursorIndexOfCollins = CursorUtil.getColumnIndexOrThrow(_cursor, "collins");
      final int _cursorIndexOfWordRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "wordRoot");
      final int _cursorIndexOfPhrase = CursorUtil.getColumnIndexOrThrow(_cursor, "phrase");
      final int _cursorIndexOfSynonym = CursorUtil.getColumnIndexOrThrow(_cursor, "synonym");
      final int _cursorIndexOfAntonym = CursorUtil.getColumnIndexOrThrow(_cursor, "antonym");
      final int _cursorIndexOfAnalysis = CursorUtil.getColumnIndexOrThrow(_cursor, "analysis");
      final int _cursorIndexOfExpEn2En = CursorUtil.getColumnIndexOrThrow(_cursor, "expEn2En");
      final int _cursorIndexOfExpEn2Cn = CursorUtil.getColumnIndexOrThrow(_cursor, "expEn2Cn");
      final int _cursorIndexOfBilingual = CursorUtil.getColumnIndexOrThrow(_cursor, "bilingual");
      final int _cursorIndexOfAuthority = CursorUtil.getColumnIndexOrThrow(_cursor, "authority");
      final CibaWord _result;
      // moveToFirst is false for an empty result; a second row for the same word would be ignored.
      if (_cursor.moveToFirst()) {
        _result = new CibaWord();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setWord(_cursor.getString(_cursorIndexOfWord));
        _result.setPhoneticUs(_cursor.getString(_cursorIndexOfPhoneticUs));
        _result.setPhoneticUk(_cursor.getString(_cursorIndexOfPhoneticUk));
        _result.setSoundUsUrl(_cursor.getString(_cursorIndexOfSoundUsUrl));
        _result.setSoundUkUrl(_cursor.getString(_cursorIndexOfSoundUkUrl));
        _result.setExpCN(_cursor.getString(_cursorIndexOfExpCN));
        _result.setShape(_cursor.getString(_cursorIndexOfShape));
        _result.setCet4(_cursor.getString(_cursorIndexOfCet4));
        _result.setCet6(_cursor.getString(_cursorIndexOfCet6));
        _result.setCollins(_cursor.getString(_cursorIndexOfCollins));
        _result.setWordRoot(_cursor.getString(_cursorIndexOfWordRoot));
        _result.setPhrase(_cursor.getString(_cursorIndexOfPhrase));
        _result.setSynonym(_cursor.getString(_cursorIndexOfSynonym));
        _result.setAntonym(_cursor.getString(_cursorIndexOfAntonym));
        _result.setAnalysis(_cursor.getString(_cursorIndexOfAnalysis));
        _result.setExpEn2En(_cursor.getString(_cursorIndexOfExpEn2En));
        _result.setExpEn2Cn(_cursor.getString(_cursorIndexOfExpEn2Cn));
        _result.setBilingual(_cursor.getString(_cursorIndexOfBilingual));
        _result.setAuthority(_cursor.getString(_cursorIndexOfAuthority));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before its statement returns to the pool, on normal return and on
      // exceptions alike.
      _cursor.close();
      _statement.release();
    }
  }
}
