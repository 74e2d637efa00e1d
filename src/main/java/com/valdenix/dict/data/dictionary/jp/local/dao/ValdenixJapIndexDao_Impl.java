/*
 * Runs the Index lookups against a Room database. Every method acquires a pooled statement, binds
 * its arguments in placeholder order, and runs the query on the calling thread. It then maps each
 * row by column name into an Index object, and in a finally block closes the cursor before
 * releasing the statement. The id lookup returns a single record or null. The three pattern
 * searches are capped at 30 rows and take their LIKE patterns as given by the caller. The
 * exact-text search has no cap. The only state the methods share is the database handle, which is
 * set once in the constructor.
 */
package com.valdenix.dict.data.dictionary.jp.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Index;

import java.util.ArrayList;
import java.util.List;

/**
 * All five methods copy the same ten columns with the same by-name mapping, so adding or renaming
 * a column of Index_ means changing every copy below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ValdenixJapIndexDao_Impl extends ValdenixJapIndexDao {
  // Database handle used by every query. It is assigned only in the constructor and never
  // reassigned.
  private final RoomDatabase __db;

  // The database is supplied by the caller; nothing in this class opens or closes it.
  public ValdenixJapIndexDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Merges the wildcard and blurry searches into one query under a single LIMIT. For example,
  // getIndex("neko%", "%cat%") returns up to 30 rows whose word, kana or romaji starts with
  // "neko", or whose indexExpBase or indexExpJP contains "cat". A row matching both halves appears
  // once.
  @Override
  public List<Index> getIndex(String wildcard, String blurry) {
    final String _sql = "SELECT * FROM Index_ WHERE word LIKE ? OR kana LIKE ? OR romaji LIKE ? OR indexExpBase LIKE ? OR indexExpJP LIKE ? LIMIT 30";
    // The statement is acquired with five argument slots, one per "?" in _sql; the count must
    // change together with the placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // A null pattern is bound as SQL NULL, and "LIKE NULL" never selects a row, so getIndex(null,
    // "%x%") searches only indexExpBase and indexExpJP.
    if (wildcard == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wildcard);
    }
    // Slots 1 to 3 receive the wildcard pattern for word, kana and romaji. Slots 4 and 5 receive
    // the blurry pattern for indexExpBase and indexExpJP, following the order of the placeholders.
    _argIndex = 2;
    if (wildcard == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wildcard);
    }
    _argIndex = 3;
    if (wildcard == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wildcard);
    }
    _argIndex = 4;
    if (blurry == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, blurry);
    }
    _argIndex = 5;
    if (blurry == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, blurry);
    }
    // The query runs synchronously here, and the whole result is read before the finally block
    // closes the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indices are looked up by name, so the physical column order of Index_ does not
      // matter. A missing column throws here, and the finally block still closes the cursor.
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordId");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfKana = CursorUtil.getColumnIndexOrThrow(_cursor, "kana");
      final int _cursorIndexOfRomaji = CursorUtil.getColumnIndexOrThrow(_cursor, "romaji");
      final int _cursorIndexOfAccent = CursorUtil.getColumnIndexOrThrow(_cursor, "accent");
      final int _cursorIndexOfWordClass = CursorUtil.getColumnIndexOrThrow(_cursor, "wordClass");
      final int _cursorIndexOfExpBase = CursorUtil.getColumnIndexOrThrow(_cursor, "expBase");
      final int _cursorIndexOfExpJP = CursorUtil.getColumnIndexOrThrow(_cursor, "expJP");
      final int _cursorIndexOfIndexExpBase = CursorUtil.getColumnIndexOrThrow(_cursor, "indexExpBase");
      final int _cursorIndexOfIndexExpJP = CursorUtil.getColumnIndexOrThrow(_cursor, "indexExpJP");
      // The list is presized to the cursor's row count, at most 30 here, so adding rows never
      // grows it.
      final List<Index> _result = new ArrayList<Index>(_cursor.getCount());
      // A fresh cursor sits before the first row, so this loop visits every row. An empty result
      // leaves an empty list, never null.
      while(_cursor.moveToNext()) {
        final Index _item;
        _item = new Index();
        final String _tmpWordId;
        _tmpWordId = _cursor.getString(_cursorIndexOfWordId);
        _item.setWordId(_tmpWordId);
        final String _tmpWord;
        _tmpWord = _cursor.getString(_cursorIndexOfWord);
        _item.setWord(_tmpWord);
        final String _tmpKana;
        _tmpKana = _cursor.getString(_cursorIndexOfKana);
        _item.setKana(_tmpKana);
        final String _tmpRomaji;
        _tmpRomaji = _cursor.getString(_cursorIndexOfRomaji);
        _item.setRomaji(_tmpRomaji);
        final String _tmpAccent;
        _tmpAccent = _cursor.getString(_cursorIndexOfAccent);
        _item.setAccent(_tmpAccent);
        final String _tmpWordClass;
        _tmpWordClass = _cursor.getString(_cursorIndexOfWordClass);
        _item.setWordClass(_tmpWordClass);
        final String _tmpExpBase;
        _tmpExpBase = _cursor.getString(_cursorIndexOfExpBase);
        _item.setExpBase(_tmpExpBase);
        final String _tmpExpJP;
        _tmpExpJP = _cursor.getString(_cursorIndexOfExpJP);
        _item.setExpJP(_tmpExpJP);
        final String _tmpIndexExpBase;
        _tmpIndexExpBase = _cursor.getString(_cursorIndexOfIndexExpBase);
        _item.setIndexExpBase(_tmpIndexExpBase);
        final String _tmpIndexExpJP;
        _tmpIndexExpJP = _cursor.getString(_cursorIndexOfIndexExpJP);
        _item.setIndexExpJP(_tmpIndexExpJP);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Searches only the two indexExp columns, binding the same caller-built pattern to both. For
  // example, "%apple%" matches rows where either column contains "apple".
  @Override
  public List<Index> getIndexByBlurry(String key) {
    // There is no ORDER BY, so when more than 30 rows match, the query does not fix which 30 are
    // returned.
    final String _sql = "SELECT * FROM Index_ WHERE indexExpBase LIKE ? OR indexExpJP LIKE ? LIMIT 30";
    // Two slots, both filled with key below; a null key matches nothing because "LIKE NULL" never
    // holds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordId");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfKana = CursorUtil.getColumnIndexOrThrow(_cursor, "kana");
      final int _cursorIndexOfRomaji = CursorUtil.getColumnIndexOrThrow(_cursor, "romaji");
      final int _cursorIndexOfAccent = CursorUtil.getColumnIndexOrThrow(_cursor, "accent");
      final int _cursorIndexOfWordClass = CursorUtil.getColumnIndexOrThrow(_cursor, "wordClass");
      final int _cursorIndexOfExpBase = CursorUtil.getColumnIndexOrThrow(_cursor, "expBase");
      final int _cursorIndexOfExpJP = CursorUtil.getColumnIndexOrThrow(_cursor, "expJP");
      final int _cursorIndexOfIndexExpBase = CursorUtil.getColumnIndexOrThrow(_cursor, "indexExpBase");
      final int _cursorIndexOfIndexExpJP = CursorUtil.getColumnIndexOrThrow(_cursor, "indexExpJP");
      // Same row mapping as getIndex(String, String): every matched row becomes one fully
      // populated Index.
      final List<Index> _result = new ArrayList<Index>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Index _item;
        _item = new Index();
        final String _tmpWordId;
        _tmpWordId = _cursor.getString(_cursorIndexOfWordId);
        _item.setWordId(_tmpWordId);
        final String _tmpWord;
        _tmpWord = _cursor.getString(_cursorIndexOfWord);
        _item.setWord(_tmpWord);
        final String _tmpKana;
        _tmpKana = _cursor.getString(_cursorIndexOfKana);
        _item.setKana(_tmpKana);
        final String _tmpRomaji;
        _tmpRomaji = _cursor.getString(_cursorIndexOfRomaji);
        _item.setRomaji(_tmpRomaji);
        final String _tmpAccent;
        _tmpAccent = _cursor.getString(_cursorIndexOfAccent);
        _item.setAccent(_tmpAccent);
        final String _tmpWordClass;
        _tmpWordClass = _cursor.getString(_cursorIndexOfWordClass);
        _item.setWordClass(_tmpWordClass);
        final String _tmpExpBase;
        _tmpExpBase = _cursor.getString(_cursorIndexOfExpBase);
        _item.setExpBase(_tmpExpBase);
        final String _tmpExpJP;
        _tmpExpJP = _cursor.getString(_cursorIndexOfExpJP);
        _item.setExpJP(_tmpExpJP);
        final String _tmpIndexExpBase;
        _tmpIndexExpBase = _cursor.getString(_cursorIndexOfIndexExpBase);
        _item.setIndexExpBase(_tmpIndexExpBase);
        final String _tmpIndexExpJP;
        _tmpIndexExpJP = _cursor.getString(_cursorIndexOfIndexExpJP);
        _item.setIndexExpJP(_tmpIndexExpJP);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Searches word, kana and romaji with one caller-built pattern. For example, "tabe%" matches
  // rows where any of the three starts with "tabe".
  @Override
  public List<Index> getIndexByWildcard(String key) {
    final String _sql = "SELECT * FROM Index_ WHERE word LIKE ? OR kana LIKE ? OR romaji LIKE ? LIMIT 30";
    // Three slots, each bound to the same key in turn.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 3;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordId");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfKana = CursorUtil.getColumnIndexOrThrow(_cursor, "kana");
      final int _cursorIndexOfRomaji = CursorUtil.getColumnIndexOrThrow(_cursor, "romaji");
      final int _cursorIndexOfAccent = CursorUtil.getColumnIndexOrThrow(_cursor, "accent");
      final int _cursorIndexOfWordClass = CursorUtil.getColumnIndexOrThrow(_cursor, "wordClass");
      final int _cursorIndexOfExpBase = CursorUtil.getColumnIndexOrThrow(_cursor, "expBase");
      final int _cursorIndexOfExpJP = CursorUtil.getColumnIndexOrThrow(_cursor, "expJP");
      final int _cursorIndexOfIndexExpBase = CursorUtil.getColumnIndexOrThrow(_cursor, "indexExpBase");
      final int _cursorIndexOfIndexExpJP = CursorUtil.getColumnIndexOrThrow(_cursor, "indexExpJP");
      // Result size is bounded by the LIMIT 30 in _sql.
      final List<Index> _result = new ArrayList<Index>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Index _item;
        _item = new Index();
        final String _tmpWordId;
        _tmpWordId = _cursor.getString(_cursorIndexOfWordId);
        _item.setWordId(_tmpWordId);
        final String _tmpWord;
        _tmpWord = _cursor.getString(_cursorIndexOfWord);
        _item.setWord(_tmpWord);
        final String _tmpKana;
        _tmpKana = _cursor.getString(_cursorIndexOfKana);
        _item.setKana(_tmpKana);
        final String _tmpRomaji;
        _tmpRomaji = _cursor.getString(_cursorIndexOfRomaji);
        _item.setRomaji(_tmpRomaji);
        final String _tmpAccent;
        _tmpAccent = _cursor.getString(_cursorIndexOfAccent);
        _item.setAccent(_tmpAccent);
        final String _tmpWordClass;
        _tmpWordClass = _cursor.getString(_cursorIndexOfWordClass);
        _item.setWordClass(_tmpWordClass);
        final String _tmpExpBase;
        _tmpExpBase = _cursor.getString(_cursorIndexOfExpBase);
        _item.setExpBase(_tmpExpBase);
        final String _tmpExpJP;
        _tmpExpJP = _cursor.getString(_cursorIndexOfExpJP);
        _item.setExpJP(_tmpExpJP);
        final String _tmpIndexExpBase;
        _tmpIndexExpBase = _cursor.getString(_cursorIndexOfIndexExpBase);
        _item.setIndexExpBase(_tmpIndexExpBase);
        final String _tmpIndexExpJP;
        _tmpIndexExpJP = _cursor.getString(_cursorIndexOfIndexExpJP);
        _item.setIndexExpJP(_tmpIndexExpJP);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Exact-match search on word and kana. Because it uses "=" rather than LIKE, characters such as
  // "%" and "_" in key are matched literally.
  @Override
  public List<Index> getIndexByText(String key) {
    // There is no LIMIT, so every row whose word or kana equals key is returned. A row where both
    // columns equal key still appears only once.
    final String _sql = "SELECT * FROM Index_ WHERE word = ? OR kana = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key binds SQL NULL, and "= NULL" is never true, so the result is then an empty list.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordId");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfKana = CursorUtil.getColumnIndexOrThrow(_cursor, "kana");
      final int _cursorIndexOfRomaji = CursorUtil.getColumnIndexOrThrow(_cursor, "romaji");
      final int _cursorIndexOfAccent = CursorUtil.getColumnIndexOrThrow(_cursor, "accent");
      final int _cursorIndexOfWordClass = CursorUtil.getColumnIndexOrThrow(_cursor, "wordClass");
      final int _cursorIndexOfExpBase = CursorUtil.getColumnIndexOrThrow(_cursor, "expBase");
      final int _cursorIndexOfExpJP = CursorUtil.getColumnIndexOrThrow(_cursor, "expJP");
      final int _cursorIndexOfIndexExpBase = CursorUtil.getColumnIndexOrThrow(_cursor, "indexExpBase");
      final int _cursorIndexOfIndexExpJP = CursorUtil.getColumnIndexOrThrow(_cursor, "indexExpJP");
      // Sized from the full match count, since this query has no row cap.
      final List<Index> _result = new ArrayList<Index>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Index _item;
        _item = new Index();
        final String _tmpWordId;
        _tmpWordId = _cursor.getString(_cursorIndexOfWordId);
        _item.setWordId(_tmpWordId);
        final String _tmpWord;
        _tmpWord = _cursor.getString(_cursorIndexOfWord);
        _item.setWord(_tmpWord);
        final String _tmpKana;
        _tmpKana = _cursor.getString(_cursorIndexOfKana);
        _item.setKana(_tmpKana);
        final String _tmpRomaji;
        _tmpRomaji = _cursor.getString(_cursorIndexOfRomaji);
        _item.setRomaji(_tmpRomaji);
        final String _tmpAccent;
        _tmpAccent = _cursor.getString(_cursorIndexOfAccent);
        _item.setAccent(_tmpAccent);
        final String _tmpWordClass;
        _tmpWordClass = _cursor.getString(_cursorIndexOfWordClass);
        _item.setWordClass(_tmpWordClass);
        final String _tmpExpBase;
        _tmpExpBase = _cursor.getString(_cursorIndexOfExpBase);
        _item.setExpBase(_tmpExpBase);
        final String _tmpExpJP;
        _tmpExpJP = _cursor.getString(_cursorIndexOfExpJP);
        _item.setExpJP(_tmpExpJP);
        final String _tmpIndexExpBase;
        _tmpIndexExpBase = _cursor.getString(_cursorIndexOfIndexExpBase);
        _item.setIndexExpBase(_tmpIndexExpBase);
        final String _tmpIndexExpJP;
        _tmpIndexExpJP = _cursor.getString(_cursorIndexOfIndexExpJP);
        _item.setIndexExpJP(_tmpIndexExpJP);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fetches the single Index row for a word id, or null when none exists.
  @Override
  public Index getIndex(String id) {
    final String _sql = "SELECT * FROM Index_ WHERE wordId = ?";
    // One slot for the id; a null id is bound as SQL NULL and so matches no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordId");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfKana = CursorUtil.getColumnIndexOrThrow(_cursor, "kana");
      final int _cursorIndexOfRomaji = CursorUtil.getColumnIndexOrThrow(_cursor, "romaji");
      final int _cursorIndexOfAccent = CursorUtil.getColumnIndexOrThrow(_cursor, "accent");
      final int _cursorIndexOfWordClass = CursorUtil.getColumnIndexOrThrow(_cursor, "wordClass");
      final int _cursorIndexOfExpBase = CursorUtil.getColumnIndexOrThrow(_cursor, "expBase");
      final int _cursorIndexOfExpJP = CursorUtil.getColumnIndexOrThrow(_cursor, "expJP");
      final int _cursorIndexOfIndexExpBase = CursorUtil.getColumnIndexOrThrow(_cursor, "indexExpBase");
      final int _cursorIndexOfIndexExpJP = CursorUtil.getColumnIndexOrThrow(_cursor, "indexExpJP");
      final Index _result;
      // moveToFirst is false on an empty result, which routes to the null branch. Otherwise only
      // the first row is mapped and any duplicates of the same wordId are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Index();
        final String _tmpWordId;
        _tmpWordId = _cursor.getString(_cursorIndexOfWordId);
        _result.setWordId(_tmpWordId);
        final String _tmpWord;
        _tmpWord = _cursor.getString(_cursorIndexOfWord);
        _result.setWord(_tmpWord);
        final String _tmpKana;
        _tmpKana = _cursor.getString(_cursorIndexOfKana);
        _result.setKana(_tmpKana);
        final String _tmpRomaji;
        _tmpRomaji = _cursor.getString(_cursorIndexOfRomaji);
        _result.setRomaji(_tmpRomaji);
        final String _tmpAccent;
        _tmpAccent = _cursor.getString(_cursorIndexOfAccent);
        _result.setAccent(_tmpAccent);
        final String _tmpWordClass;
        _tmpWordClass = _cursor.getString(_cursorIndexOfWordClass);
        _result.setWordClass(_tmpWordClass);
        final String _tmpExpBase;
        _tmpExpBase = _cursor.getString(_cursorIndexOfExpBase);
        _result.setExpBase(_tmpExpBase);
        final String _tmpExpJP;
        _tmpExpJP = _cursor.getString(_cursorIndexOfExpJP);
        _result.setExpJP(_tmpExpJP);
        final String _tmpIndexExpBase;
        _tmpIndexExpBase = _cursor.getString(_cursorIndexOfIndexExpBase);
        _result.setIndexExpBase(_tmpIndexExpBase);
        final String _tmpIndexExpJP;
        _tmpIndexExpJP = _cursor.getString(_cursorIndexOfIndexExpJP);
        _result.setIndexExpJP(_tmpIndexExpJP);
      } else {
        // Callers must handle null here; no exception signals a missing id.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup order matches the other methods: close the cursor, then release the statement to
      // the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
