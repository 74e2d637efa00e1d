/*
 * Stores and reads dictionary search-history rows in the SearchHistory table through a
 * RoomDatabase supplied by the caller. The constructor builds four reusable statements once: an
 * insert, a delete by id and an update by id, each filled from a SearchHistory's getters, plus a
 * delete of every row for one language. Each write method runs its statement inside a transaction
 * that is marked successful only after the statement returns, so an exception ends it with a
 * rollback. The three read methods bind their argument into a pooled query, copy cursor rows into
 * new SearchHistory objects through their setters, and close the cursor and release the query in a
 * finally block.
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

import com.valdenix.dict.data.history.local.entity.SearchHistory;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SearchHistoryDao_Impl extends SearchHistoryDao {
  /**
   * Database shared by every adapter and query below; it also provides the begin, mark-successful
   * and end calls that wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Insert statement prepared once and reused by both addHistory and addSearchHistories.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSearchHistory;

  /**
   * Matches rows by id only, so the other fields of the passed object play no part in which row is
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSearchHistory;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSearchHistory;

  /**
   * Pooled statement for deleteAllHistpry; each call must acquire it before binding and release it
   * afterwards so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHistpry;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash, such as a repeated key, throw instead of replacing
        // the existing row. nullif(?, 0) turns an id of 0 into NULL, leaving the key to the
        // database, while any other id, e.g. 7, is inserted as given.
        return "INSERT OR ABORT INTO `SearchHistory`(`id`,`count`,`word`,`wordId`,`exp`,`language`,`lastSearchTime`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        // Parameter positions 1 to 8 must follow the column list in the query above; id and count
        // are bound as integers, the rest as text.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCount());
        // Null strings go through bindNull, because the framework's bindString rejects a null
        // value.
        if (value.getWord() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWord());
        }
        if (value.getWordId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWordId());
        }
        if (value.getExp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExp());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLanguage());
        }
        if (value.getLastSearchTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastSearchTime());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreateTime());
        }
      }
    };
    this.__deletionAdapterOfSearchHistory = new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SearchHistory` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        // Only the id is bound; if no row has it, handle reports 0 and nothing changes.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSearchHistory = new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is rewritten, but the WHERE clause uses the same id, so the
        // key stays the same. When no row has that id, nothing is written and no error is raised.
        return "UPDATE OR ABORT `SearchHistory` SET `id` = ?,`count` = ?,`word` = ?,`wordId` = ?,`exp` = ?,`language` = ?,`lastSearchTime` = ?,`createTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCount());
        if (value.getWord() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWord());
        }
        if (value.getWordId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWordId());
        }
        if (value.getExp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExp());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLanguage());
        }
        if (value.getLastSearchTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastSearchTime());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreateTime());
        }
        // Parameter 9 feeds the WHERE clause and repeats the id bound at position 1.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllHistpry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SQL is fixed; only the bound language changes between calls.
        String _query = "delete from SearchHistory where language = ?";
        return _query;
      }
    };
  }

  @Override
  public long addHistory(final SearchHistory history) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the transaction back.
    __db.beginTransaction();
    try {
      // Returns the new row id, for example the key the database chose when the id was 0.
      long _result = __insertionAdapterOfSearchHistory.insertAndReturnId(history);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] addSearchHistories(final List<SearchHistory> histories) {
    __db.beginTransaction();
    try {
      // All inserts share one transaction, so the returned ids line up with the list by index,
      // e.g. [a, b] gives [idA, idB]. If any insert aborts, the exception skips the commit and
      // none of the rows are kept.
      long[] _result = __insertionAdapterOfSearchHistory.insertAndReturnIdsArray(histories);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteHistpry(final SearchHistory history) {
    // _total ends as the number of rows deleted: 0 when no row had the object's id, 1 when one
    // did.
    int _total = 0;
    __db.beginTransaction();
    try {
      int _handle = __deletionAdapterOfSearchHistory.handle(history);
      _total +=_handle;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateHistpry(final SearchHistory history) {
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so callers cannot tell whether any row was
      // updated.
      __updateAdapterOfSearchHistory.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllHistpry(final String language) {
    // The statement is acquired before the transaction and released after it ends in finally, so
    // it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHistpry.acquire();
    int _argIndex = 1;
    // A null language binds NULL, and language = NULL is never true in SQL, so in that case
    // nothing is deleted.
    if (language == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, language);
    }
    __db.beginTransaction();
    try {
      // Removes every row whose language equals the argument; e.g. "en" removes rows with language
      // 'en' and keeps 'jp' rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllHistpry.release(_stmt);
    }
  }

  @Override
  public List<SearchHistory> getSearchHistories(final String language) {
    // Rows come back with the greatest lastSearchTime first; that column is bound as text, so the
    // comparison is between strings.
    final String _sql = "select * from SearchHistory where language = ? order by lastSearchTime desc";
    // Pooled query with one parameter slot; it is returned to the pool in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With null, language = NULL matches no row and an empty list is returned.
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws here
      // instead of yielding wrong fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordId");
      final int _cursorIndexOfExp = CursorUtil.getColumnIndexOrThrow(_cursor, "exp");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLastSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSearchTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // Sized to the row count up front; the result is never null, only empty when nothing
      // matches.
      final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistory _item;
        _item = new SearchHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final String _tmpWord;
        // getString yields null for a NULL column, which mirrors the nulls the insert may have
        // written.
        _tmpWord = _cursor.getString(_cursorIndexOfWord);
        _item.setWord(_tmpWord);
        final String _tmpWordId;
        _tmpWordId = _cursor.getString(_cursorIndexOfWordId);
        _item.setWordId(_tmpWordId);
        final String _tmpExp;
        _tmpExp = _cursor.getString(_cursorIndexOfExp);
        _item.setExp(_tmpExp);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _item.setLanguage(_tmpLanguage);
        final String _tmpLastSearchTime;
        _tmpLastSearchTime = _cursor.getString(_cursorIndexOfLastSearchTime);
        _item.setLastSearchTime(_tmpLastSearchTime);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen in finally, so both are freed even if
      // building an item throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SearchHistory getEnSerachHistory(final String word) {
    // The language is fixed to 'en' in the SQL; only the word is bound.
    final String _sql = "select * from SearchHistory where word = ? and language = 'en'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null word binds NULL, which matches no row, so the method returns null.
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordId");
      final int _cursorIndexOfExp = CursorUtil.getColumnIndexOrThrow(_cursor, "exp");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLastSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSearchTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final SearchHistory _result;
      // Only the first row is read. With several rows for the same word, the query has no ORDER
      // BY, so which row comes first is not fixed. With no match, the result is null.
      if(_cursor.moveToFirst()) {
        _result = new SearchHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
        final String _tmpWord;
        _tmpWord = _cursor.getString(_cursorIndexOfWord);
        _result.setWord(_tmpWord);
        final String _tmpWordId;
        _tmpWordId = _cursor.getString(_cursorIndexOfWordId);
        _result.setWordId(_tmpWordId);
        final String _tmpExp;
        _tmpExp = _cursor.getString(_cursorIndexOfExp);
        _result.setExp(_tmpExp);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _result.setLanguage(_tmpLanguage);
        final String _tmpLastSearchTime;
        _tmpLastSearchTime = _cursor.getString(_cursorIndexOfLastSearchTime);
        _result.setLastSearchTime(_tmpLastSearchTime);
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
  public SearchHistory getJpSearchHistory(final String wordId) {
    // The language is fixed to 'jp' and the lookup goes by wordId, not by word.
    final String _sql = "select * from SearchHistory where wordId = ? and language = 'jp'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (wordId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wordId);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordId");
      final int _cursorIndexOfExp = CursorUtil.getColumnIndexOrThrow(_cursor, "exp");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLastSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSearchTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final SearchHistory _result;
      // Same first-row rule as getEnSerachHistory: null when no 'jp' row has this wordId.
      if(_cursor.moveToFirst()) {
        _result = new SearchHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
        final String _tmpWord;
        _tmpWord = _cursor.getString(_cursorIndexOfWord);
        _result.setWord(_tmpWord);
        final String _tmpWordId;
        _tmpWordId = _cursor.getString(_cursorIndexOfWordId);
        _result.setWordId(_tmpWordId);
        final String _tmpExp;
        _tmpExp = _cursor.getString(_cursorIndexOfExp);
        _result.setExp(_tmpExp);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _result.setLanguage(_tmpLanguage);
        final String _tmpLastSearchTime;
        _tmpLastSearchTime = _cursor.getString(_cursorIndexOfLastSearchTime);
        _result.setLastSearchTime(_tmpLastSearchTime);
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
}
