/*
 * Maps rows of the collected-word table to WordCollect objects and back, using one RoomDatabase
 * held for the object's lifetime. Writes go through three statement adapters built in the
 * constructor: the insert adapter binds all twelve columns, the delete adapter binds only the id,
 * and the update adapter binds the twelve columns plus the id again for its WHERE clause. Each
 * write method opens a transaction, runs its adapter, marks success and ends the transaction in a
 * finally block. Each read method follows one fixed pattern: acquire a pooled query, bind the
 * arguments in placeholder order, run it, resolve column indexes by name, copy each row into a new
 * WordCollect, then close the cursor and release the query. The list readers return an empty list
 * when nothing matches, and the two single-row readers return null.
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

import com.valdenix.dict.data.book.local.entity.WordCollect;

import java.util.ArrayList;
import java.util.List;

/**
 * Room access to the WordCollcet table (the collected words). Every write runs inside its own
 * transaction, so a failure part-way leaves the table unchanged.
 */
@SuppressWarnings("unchecked")
public final class WordCollcetDao_Impl extends WordCollcetDao {
  /**
   * The one database behind everything here. Every adapter was given it at construction, and every
   * transaction call and cursor query in this class goes through it.
   */
  private final RoomDatabase __db;

  /**
   * Created once and reused for every insert. It takes its SQL text from createQuery and its
   * values from bind, one entity per call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWordCollect;

  /**
   * Shared by deleteWordCollect and deleteWordCollects, so single deletes and batch deletes run
   * the same statement, which matches on the id only.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWordCollect;

  /**
   * Used only by updateWordCollect. Its statement overwrites all twelve columns of the row whose
   * id matches.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWordCollect;

  /**
   * Only the database reference and the three adapter objects are set up here. The constructor
   * itself runs no query.
   */
  public WordCollcetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert path: createQuery supplies the statement text, and bind fills its twelve placeholders
    // from one WordCollect. Within this class, only addWrordCollect uses it.
    this.__insertionAdapterOfWordCollect = new EntityInsertionAdapter<WordCollect>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so the database picks the key. OR ABORT makes a
        // constraint conflict throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `WordCollcet`(`id`,`bookId`,`collectLevel`,`level`,`learnTimes`,`reviewTimes`,`errorTimes`,`wordId`,`word`,`language`,`lastReviewTime`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every value is read through a getter at the moment of the call, so the stored row reflects
      // the entity as it is now. The seven numeric fields all go through bindLong.
      @Override
      public void bind(SupportSQLiteStatement stmt, WordCollect value) {
        // Bind positions 1 to 12 follow the column order in the INSERT text above.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBookId());
        stmt.bindLong(3, value.getCollectLevel());
        stmt.bindLong(4, value.getLevel());
        stmt.bindLong(5, value.getLearnTimes());
        stmt.bindLong(6, value.getReviewTimes());
        stmt.bindLong(7, value.getErrorTimes());
        // The string fields may be null, so each one is checked first and written as SQL NULL
        // through bindNull. Only a non-null value is passed to bindString.
        if (value.getWordId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWordId());
        }
        if (value.getWord() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWord());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLanguage());
        }
        // lastReviewTime and createTime are stored as text. Whatever string form the entity holds
        // is exactly what is saved and later read back.
        if (value.getLastReviewTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastReviewTime());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreateTime());
        }
      }
    };
    // Delete path: a statement with a single placeholder for the id. Both delete methods bind
    // through this adapter.
    this.__deletionAdapterOfWordCollect = new EntityDeletionOrUpdateAdapter<WordCollect>(__db) {
      @Override
      public String createQuery() {
        // Only the id is used to match. Every other field of the passed entity is ignored.
        return "DELETE FROM `WordCollcet` WHERE `id` = ?";
      }

      // Only the id is bound. A WordCollect that carries nothing but a correct id is enough to
      // delete its row.
      @Override
      public void bind(SupportSQLiteStatement stmt, WordCollect value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Update path: the statement has thirteen placeholders, twelve in SET and one in WHERE, and
    // bind must fill every one of them in that order.
    this.__updateAdapterOfWordCollect = new EntityDeletionOrUpdateAdapter<WordCollect>(__db) {
      @Override
      public String createQuery() {
        // The id is bound in SET and in WHERE from the same getter, so an update never changes
        // a row's key.
        return "UPDATE OR ABORT `WordCollcet` SET `id` = ?,`bookId` = ?,`collectLevel` = ?,`level` = ?,`learnTimes` = ?,`reviewTimes` = ?,`errorTimes` = ?,`wordId` = ?,`word` = ?,`language` = ?,`lastReviewTime` = ?,`createTime` = ? WHERE `id` = ?";
      }

      // Positions 1 to 12 follow the same order as the insert binding. If a column is added or
      // reordered, the SQL texts, both bind methods and every cursor read below must change
      // together.
      @Override
      public void bind(SupportSQLiteStatement stmt, WordCollect value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBookId());
        stmt.bindLong(3, value.getCollectLevel());
        stmt.bindLong(4, value.getLevel());
        stmt.bindLong(5, value.getLearnTimes());
        stmt.bindLong(6, value.getReviewTimes());
        stmt.bindLong(7, value.getErrorTimes());
        // A null wordId, word or language is written as SQL NULL and replaces the stored value.
        // Such a row can no longer be found by the equality filters in the queries below, because
        // NULL = ? is never true.
        if (value.getWordId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWordId());
        }
        if (value.getWord() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWord());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLanguage());
        }
        if (value.getLastReviewTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastReviewTime());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreateTime());
        }
        // Position 13 feeds the WHERE clause. It matches the original row by id.
        stmt.bindLong(13, value.getId());
      }
    };
  }

  /**
   * Returns the key of the inserted row. The argument's setters are never called, so a caller who
   * needs the new id must take it from the return value.
   */
  @Override
  public long addWrordCollect(final WordCollect wordCollect) {
    // The transaction opens before the adapter runs, so the insert is committed only if execution
    // reaches setTransactionSuccessful.
    __db.beginTransaction();
    try {
      // Returns the new row id. The call throws on a constraint conflict, and the
      // transaction is rolled back.
      long _result = __insertionAdapterOfWordCollect.insertAndReturnId(wordCollect);
      // Marks the work to be kept. Without this call, endTransaction would roll back the insert
      // even though nothing failed.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs after success and after an exception alike. An exception from the insert still
      // reaches the caller once the transaction has ended.
      __db.endTransaction();
    }
  }

  /**
   * Runs the id-only delete inside a transaction and returns the affected-row count, so a caller
   * can tell a real removal from a no-op.
   */
  @Override
  public int deleteWordCollect(final WordCollect wordCollect) {
    // The count starts at 0 and receives a single handle result, so the returned value is exactly
    // that one statement's count.
    int _total = 0;
    __db.beginTransaction();
    try {
      // Number of rows removed. It is 0 when no row has this id.
      int _handle = __deletionAdapterOfWordCollect.handle(wordCollect);
      // The value is returned from inside the try block. The finally block still ends the
      // transaction before the caller receives it.
      _total +=_handle;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each listed entity by its id. An empty list runs no statement and commits an empty
   * transaction.
   */
  @Override
  public void deleteWordCollects(final List<WordCollect> wordCollects) {
    // The whole batch shares this one transaction. If any element throws, the deletes already done
    // for earlier elements are rolled back as well.
    __db.beginTransaction();
    try {
      // All rows go in one transaction; ids not in the table are skipped.
      __deletionAdapterOfWordCollect.handleMultiple(wordCollects);
      // The number of rows actually deleted is not collected, so this method cannot say how many
      // of the given ids existed.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the row whose id equals the entity's id. Fields the caller did not
   * mean to change are written too, with whatever their getters return.
   */
  @Override
  public void updateWordCollect(final WordCollect wordCollect) {
    // As with the other writes, the change is kept only if control reaches
    // setTransactionSuccessful before the finally block.
    __db.beginTransaction();
    try {
      // The count of matched rows is dropped, so a missing id passes without any signal.
      __updateAdapterOfWordCollect.handle(wordCollect);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns all rows of one book in one language. The SQL has no ORDER BY, so the list order is
   * whatever SQLite yields and should not be relied on.
   */
  @Override
  public List<WordCollect> getAllWordCollects(final int bookId, final String language) {
    // The placeholders are fixed in this order: bookId is argument 1 and language is argument 2.
    // The bindings below must follow the same order.
    final String _sql = "SELECT * FROM WordCollcet WHERE bookId = ? AND language = ?";
    // acquire takes the SQL and its argument count, and that count must equal the number of ?
    // marks. The object comes from a shared pool, which is why it is released in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The int bookId is bound as a long and compared against the stored integer column.
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 2;
    // A null language is bound as NULL. In SQL, language = NULL is never true, so a null argument
    // returns an empty list rather than the rows whose language is unset.
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // Runs the query on the database and returns a cursor that sits before the first row.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop, so each row is read by plain
      // index. The lookup throws if any of the twelve columns is missing, so a schema mismatch
      // fails here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfCollectLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "collectLevel");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfLearnTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "learnTimes");
      final int _cursorIndexOfReviewTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewTimes");
      final int _cursorIndexOfErrorTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "errorTimes");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordId");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLastReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReviewTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // The list is sized to the row count, so it never has to grow. With no rows the result is an
      // empty list, not null.
      final List<WordCollect> _result = new ArrayList<WordCollect>(_cursor.getCount());
      // The first moveToNext steps onto the first row, and the call returns false after the last
      // row, so each row is visited once.
      while(_cursor.moveToNext()) {
        final WordCollect _item;
        // A new object is created for each row. The returned items share no state with each other
        // or with the cursor.
        _item = new WordCollect();
        final int _tmpId;
        // Numeric columns are read with getInt into int locals before each setter call.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        _item.setBookId(_tmpBookId);
        final int _tmpCollectLevel;
        _tmpCollectLevel = _cursor.getInt(_cursorIndexOfCollectLevel);
        _item.setCollectLevel(_tmpCollectLevel);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final int _tmpLearnTimes;
        _tmpLearnTimes = _cursor.getInt(_cursorIndexOfLearnTimes);
        _item.setLearnTimes(_tmpLearnTimes);
        final int _tmpReviewTimes;
        _tmpReviewTimes = _cursor.getInt(_cursorIndexOfReviewTimes);
        _item.setReviewTimes(_tmpReviewTimes);
        final int _tmpErrorTimes;
        _tmpErrorTimes = _cursor.getInt(_cursorIndexOfErrorTimes);
        _item.setErrorTimes(_tmpErrorTimes);
        final String _tmpWordId;
        _tmpWordId = _cursor.getString(_cursorIndexOfWordId);
        _item.setWordId(_tmpWordId);
        final String _tmpWord;
        _tmpWord = _cursor.getString(_cursorIndexOfWord);
        _item.setWord(_tmpWord);
        final String _tmpLanguage;
        // language is read back from the row even though it was a filter, so each item carries the
        // value exactly as stored.
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _item.setLanguage(_tmpLanguage);
        final String _tmpLastReviewTime;
        _tmpLastReviewTime = _cursor.getString(_cursorIndexOfLastReviewTime);
        _item.setLastReviewTime(_tmpLastReviewTime);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        // Items are appended in cursor order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released. Both steps run even when a column
      // lookup or a row read throws.
      _cursor.close();
      // Once released, the query object may be handed to another caller by the pool, so no
      // reference to it is kept.
      _statement.release();
    }
  }

  /**
   * Learned tests only learnTimes > 0 and ignores level. For example, a row with learnTimes 3 and
   * level 0 appears here and also in getUnKnownWordCollects.
   */
  @Override
  public List<WordCollect> getLearnedWordCollects(final int bookId, final String language) {
    // Learned: reviewed at least once.
    final String _sql = "SELECT * FROM WordCollcet WHERE bookId = ? AND language = ? AND learnTimes > 0";
    // Same two-argument shape as getAllWordCollects. The learnTimes test is a literal in the SQL,
    // not a bound argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 2;
    // A null language again gives an empty list, because the equality test with NULL never holds.
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // If the table lacks a column, the lookup throws here, before any rows are read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfCollectLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "collectLevel");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfLearnTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "learnTimes");
      final int _cursorIndexOfReviewTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewTimes");
      final int _cursorIndexOfErrorTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "errorTimes");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordId");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLastReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReviewTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<WordCollect> _result = new ArrayList<WordCollect>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WordCollect _item;
        _item = new WordCollect();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        _item.setBookId(_tmpBookId);
        final int _tmpCollectLevel;
        _tmpCollectLevel = _cursor.getInt(_cursorIndexOfCollectLevel);
        _item.setCollectLevel(_tmpCollectLevel);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final int _tmpLearnTimes;
        _tmpLearnTimes = _cursor.getInt(_cursorIndexOfLearnTimes);
        _item.setLearnTimes(_tmpLearnTimes);
        final int _tmpReviewTimes;
        _tmpReviewTimes = _cursor.getInt(_cursorIndexOfReviewTimes);
        _item.setReviewTimes(_tmpReviewTimes);
        final int _tmpErrorTimes;
        _tmpErrorTimes = _cursor.getInt(_cursorIndexOfErrorTimes);
        _item.setErrorTimes(_tmpErrorTimes);
        final String _tmpWordId;
        _tmpWordId = _cursor.getString(_cursorIndexOfWordId);
        _item.setWordId(_tmpWordId);
        final String _tmpWord;
        _tmpWord = _cursor.getString(_cursorIndexOfWord);
        _item.setWord(_tmpWord);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _item.setLanguage(_tmpLanguage);
        final String _tmpLastReviewTime;
        _tmpLastReviewTime = _cursor.getString(_cursorIndexOfLastReviewTime);
        _item.setLastReviewTime(_tmpLastReviewTime);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs in the same order as in getAllWordCollects: the cursor is closed, then the
      // query is released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rows with learnTimes 0 land here, and rows with a positive count land in
   * getLearnedWordCollects. A negative count would appear in neither list. level is not checked: a
   * row with learnTimes 0 and level 2 is returned both here and by getKnownWordCollects.
   */
  @Override
  public List<WordCollect> getNotLearnWordCollects(final int bookId, final String language) {
    // Not learned: never reviewed.
    final String _sql = "SELECT * FROM WordCollcet WHERE bookId = ? AND language = ? AND learnTimes = 0";
    // Two arguments, bookId and language. The 0 in the SQL is a literal.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 2;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // The cursor is read in full and closed before the method returns, so the caller receives
    // plain objects and no open database resource.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfCollectLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "collectLevel");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfLearnTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "learnTimes");
      final int _cursorIndexOfReviewTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewTimes");
      final int _cursorIndexOfErrorTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "errorTimes");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordId");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLastReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReviewTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // An empty book or an unmatched language still yields an empty list.
      final List<WordCollect> _result = new ArrayList<WordCollect>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WordCollect _item;
        _item = new WordCollect();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        _item.setBookId(_tmpBookId);
        final int _tmpCollectLevel;
        _tmpCollectLevel = _cursor.getInt(_cursorIndexOfCollectLevel);
        _item.setCollectLevel(_tmpCollectLevel);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final int _tmpLearnTimes;
        _tmpLearnTimes = _cursor.getInt(_cursorIndexOfLearnTimes);
        _item.setLearnTimes(_tmpLearnTimes);
        final int _tmpReviewTimes;
        _tmpReviewTimes = _cursor.getInt(_cursorIndexOfReviewTimes);
        _item.setReviewTimes(_tmpReviewTimes);
        final int _tmpErrorTimes;
        _tmpErrorTimes = _cursor.getInt(_cursorIndexOfErrorTimes);
        _item.setErrorTimes(_tmpErrorTimes);
        final String _tmpWordId;
        _tmpWordId = _cursor.getString(_cursorIndexOfWordId);
        _item.setWordId(_tmpWordId);
        final String _tmpWord;
        _tmpWord = _cursor.getString(_cursorIndexOfWord);
        _item.setWord(_tmpWord);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _item.setLanguage(_tmpLanguage);
        final String _tmpLastReviewTime;
        _tmpLastReviewTime = _cursor.getString(_cursorIndexOfLastReviewTime);
        _item.setLastReviewTime(_tmpLastReviewTime);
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

  /**
   * Known tests only level > 0, whatever learnTimes holds. For example, a row with learnTimes 0
   * and level 1 is both known and not learned.
   */
  @Override
  public List<WordCollect> getKnownWordCollects(final int bookId, final String language) {
    // Known: the last review marked the word as known.
    final String _sql = "SELECT * FROM WordCollcet WHERE bookId = ? AND language = ? AND level > 0";
    // As in the other list readers, bookId is argument 1 and language is argument 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 2;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // The level test is part of the SQL, so only matching rows come back, and nothing is filtered
    // in Java.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfCollectLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "collectLevel");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfLearnTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "learnTimes");
      final int _cursorIndexOfReviewTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewTimes");
      final int _cursorIndexOfErrorTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "errorTimes");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordId");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLastReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReviewTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<WordCollect> _result = new ArrayList<WordCollect>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WordCollect _item;
        _item = new WordCollect();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        _item.setBookId(_tmpBookId);
        final int _tmpCollectLevel;
        _tmpCollectLevel = _cursor.getInt(_cursorIndexOfCollectLevel);
        _item.setCollectLevel(_tmpCollectLevel);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final int _tmpLearnTimes;
        _tmpLearnTimes = _cursor.getInt(_cursorIndexOfLearnTimes);
        _item.setLearnTimes(_tmpLearnTimes);
        final int _tmpReviewTimes;
        _tmpReviewTimes = _cursor.getInt(_cursorIndexOfReviewTimes);
        _item.setReviewTimes(_tmpReviewTimes);
        final int _tmpErrorTimes;
        _tmpErrorTimes = _cursor.getInt(_cursorIndexOfErrorTimes);
        _item.setErrorTimes(_tmpErrorTimes);
        final String _tmpWordId;
        _tmpWordId = _cursor.getString(_cursorIndexOfWordId);
        _item.setWordId(_tmpWordId);
        final String _tmpWord;
        _tmpWord = _cursor.getString(_cursorIndexOfWord);
        _item.setWord(_tmpWord);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _item.setLanguage(_tmpLanguage);
        final String _tmpLastReviewTime;
        _tmpLastReviewTime = _cursor.getString(_cursorIndexOfLastReviewTime);
        _item.setLastReviewTime(_tmpLastReviewTime);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      // Every row in this list has a positive level, because the filter is applied by the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Both conditions must hold. Tracing three rows: level 0 with learnTimes 2 is returned; level 0
   * with learnTimes 0 is not, since it counts as not learned; level 1 with learnTimes 2 is not,
   * since it counts as known. A negative level matches neither this list nor the known list.
   */
  @Override
  public List<WordCollect> getUnKnownWordCollects(final int bookId, final String language) {
    // Unknown: reviewed at least once and not marked as known.
    final String _sql = "SELECT * FROM WordCollcet WHERE bookId = ? AND language = ? AND level = 0 AND learnTimes > 0";
    // Still two bound arguments. Both zeros in the SQL are literals.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 2;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // Only rows meeting both the level test and the learnTimes test are returned by the database.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfCollectLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "collectLevel");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfLearnTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "learnTimes");
      final int _cursorIndexOfReviewTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewTimes");
      final int _cursorIndexOfErrorTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "errorTimes");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordId");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLastReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReviewTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<WordCollect> _result = new ArrayList<WordCollect>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WordCollect _item;
        _item = new WordCollect();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        _item.setBookId(_tmpBookId);
        final int _tmpCollectLevel;
        _tmpCollectLevel = _cursor.getInt(_cursorIndexOfCollectLevel);
        _item.setCollectLevel(_tmpCollectLevel);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final int _tmpLearnTimes;
        _tmpLearnTimes = _cursor.getInt(_cursorIndexOfLearnTimes);
        _item.setLearnTimes(_tmpLearnTimes);
        final int _tmpReviewTimes;
        _tmpReviewTimes = _cursor.getInt(_cursorIndexOfReviewTimes);
        _item.setReviewTimes(_tmpReviewTimes);
        final int _tmpErrorTimes;
        _tmpErrorTimes = _cursor.getInt(_cursorIndexOfErrorTimes);
        _item.setErrorTimes(_tmpErrorTimes);
        final String _tmpWordId;
        _tmpWordId = _cursor.getString(_cursorIndexOfWordId);
        _item.setWordId(_tmpWordId);
        final String _tmpWord;
        _tmpWord = _cursor.getString(_cursorIndexOfWord);
        _item.setWord(_tmpWord);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _item.setLanguage(_tmpLanguage);
        final String _tmpLastReviewTime;
        _tmpLastReviewTime = _cursor.getString(_cursorIndexOfLastReviewTime);
        _item.setLastReviewTime(_tmpLastReviewTime);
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

  /**
   * There is no bookId filter, so a word collected in three books comes back as three rows, each
   * with its own id and bookId.
   */
  @Override
  public List<WordCollect> getWordCollectsByWord(final String word, final String language) {
    // The word's entries in every book of the language.
    final String _sql = "SELECT * FROM WordCollcet WHERE word = ? AND language = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // word is bound first because it is the first placeholder. A null word matches no row, for the
    // same reason a null language matches none.
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word);
    }
    // language moves to argument 2 here, since this query has no bookId.
    _argIndex = 2;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // Only the word and language tests apply, so the rows may come from any book.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfCollectLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "collectLevel");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfLearnTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "learnTimes");
      final int _cursorIndexOfReviewTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewTimes");
      final int _cursorIndexOfErrorTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "errorTimes");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordId");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLastReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReviewTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<WordCollect> _result = new ArrayList<WordCollect>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WordCollect _item;
        _item = new WordCollect();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        _item.setBookId(_tmpBookId);
        final int _tmpCollectLevel;
        _tmpCollectLevel = _cursor.getInt(_cursorIndexOfCollectLevel);
        _item.setCollectLevel(_tmpCollectLevel);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final int _tmpLearnTimes;
        _tmpLearnTimes = _cursor.getInt(_cursorIndexOfLearnTimes);
        _item.setLearnTimes(_tmpLearnTimes);
        final int _tmpReviewTimes;
        _tmpReviewTimes = _cursor.getInt(_cursorIndexOfReviewTimes);
        _item.setReviewTimes(_tmpReviewTimes);
        final int _tmpErrorTimes;
        _tmpErrorTimes = _cursor.getInt(_cursorIndexOfErrorTimes);
        _item.setErrorTimes(_tmpErrorTimes);
        final String _tmpWordId;
        _tmpWordId = _cursor.getString(_cursorIndexOfWordId);
        _item.setWordId(_tmpWordId);
        final String _tmpWord;
        _tmpWord = _cursor.getString(_cursorIndexOfWord);
        _item.setWord(_tmpWord);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _item.setLanguage(_tmpLanguage);
        final String _tmpLastReviewTime;
        _tmpLastReviewTime = _cursor.getString(_cursorIndexOfLastReviewTime);
        _item.setLastReviewTime(_tmpLastReviewTime);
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

  /**
   * Same lookup as getWordCollectsByWord but keyed on wordId. It returns rows across every book of
   * the language.
   */
  @Override
  public List<WordCollect> getWordCollectsByWordId(final String wordId, final String language) {
    final String _sql = "SELECT * FROM WordCollcet WHERE wordId = ? AND language = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null wordId is bound as NULL and matches nothing, including rows whose stored wordId is
    // NULL.
    if (wordId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wordId);
    }
    _argIndex = 2;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // The cursor holds one row for each book that has this wordId in this language.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfCollectLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "collectLevel");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfLearnTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "learnTimes");
      final int _cursorIndexOfReviewTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewTimes");
      final int _cursorIndexOfErrorTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "errorTimes");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordId");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLastReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReviewTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<WordCollect> _result = new ArrayList<WordCollect>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WordCollect _item;
        _item = new WordCollect();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        _item.setBookId(_tmpBookId);
        final int _tmpCollectLevel;
        _tmpCollectLevel = _cursor.getInt(_cursorIndexOfCollectLevel);
        _item.setCollectLevel(_tmpCollectLevel);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final int _tmpLearnTimes;
        _tmpLearnTimes = _cursor.getInt(_cursorIndexOfLearnTimes);
        _item.setLearnTimes(_tmpLearnTimes);
        final int _tmpReviewTimes;
        _tmpReviewTimes = _cursor.getInt(_cursorIndexOfReviewTimes);
        _item.setReviewTimes(_tmpReviewTimes);
        final int _tmpErrorTimes;
        _tmpErrorTimes = _cursor.getInt(_cursorIndexOfErrorTimes);
        _item.setErrorTimes(_tmpErrorTimes);
        final String _tmpWordId;
        _tmpWordId = _cursor.getString(_cursorIndexOfWordId);
        _item.setWordId(_tmpWordId);
        final String _tmpWord;
        _tmpWord = _cursor.getString(_cursorIndexOfWord);
        _item.setWord(_tmpWord);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _item.setLanguage(_tmpLanguage);
        final String _tmpLastReviewTime;
        _tmpLastReviewTime = _cursor.getString(_cursorIndexOfLastReviewTime);
        _item.setLastReviewTime(_tmpLastReviewTime);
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

  /**
   * Looks up one book's entry for a word. If several rows share the same book, word and language,
   * which one is returned is not fixed, because the SQL has no ORDER BY.
   */
  @Override
  public WordCollect getWordCollectByWord(final int bookId, final String word, final String language) {
    final String _sql = "SELECT * FROM WordCollcet WHERE bookId = ? AND word = ? AND language = ?";
    // Three placeholders, bound in this order: bookId, word, language.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 2;
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word);
    }
    // language is argument 3 in the single-row lookups.
    _argIndex = 3;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfCollectLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "collectLevel");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfLearnTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "learnTimes");
      final int _cursorIndexOfReviewTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewTimes");
      final int _cursorIndexOfErrorTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "errorTimes");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordId");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLastReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReviewTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // _result is final and assigned in exactly one branch, so every path sets it before the
      // return.
      final WordCollect _result;
      // Only the first matching row is read. Returns null when nothing matches.
      if(_cursor.moveToFirst()) {
        _result = new WordCollect();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        _result.setBookId(_tmpBookId);
        final int _tmpCollectLevel;
        _tmpCollectLevel = _cursor.getInt(_cursorIndexOfCollectLevel);
        _result.setCollectLevel(_tmpCollectLevel);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _result.setLevel(_tmpLevel);
        final int _tmpLearnTimes;
        _tmpLearnTimes = _cursor.getInt(_cursorIndexOfLearnTimes);
        _result.setLearnTimes(_tmpLearnTimes);
        final int _tmpReviewTimes;
        _tmpReviewTimes = _cursor.getInt(_cursorIndexOfReviewTimes);
        _result.setReviewTimes(_tmpReviewTimes);
        final int _tmpErrorTimes;
        _tmpErrorTimes = _cursor.getInt(_cursorIndexOfErrorTimes);
        _result.setErrorTimes(_tmpErrorTimes);
        final String _tmpWordId;
        _tmpWordId = _cursor.getString(_cursorIndexOfWordId);
        _result.setWordId(_tmpWordId);
        final String _tmpWord;
        _tmpWord = _cursor.getString(_cursorIndexOfWord);
        _result.setWord(_tmpWord);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _result.setLanguage(_tmpLanguage);
        final String _tmpLastReviewTime;
        _tmpLastReviewTime = _cursor.getString(_cursorIndexOfLastReviewTime);
        _result.setLastReviewTime(_tmpLastReviewTime);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
      } else {
        // No row matched, so callers must check for null before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one book's entry by wordId. When duplicates exist, the row returned is whichever the
   * cursor yields first.
   */
  @Override
  public WordCollect getWordCollectByWordId(final int bookId, final String wordId, final String language) {
    final String _sql = "SELECT * FROM WordCollcet WHERE bookId = ? AND wordId = ? AND language = ?";
    // Three arguments: bookId, wordId, language.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 2;
    // A null wordId matches no row, so the method returns null.
    if (wordId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, wordId);
    }
    _argIndex = 3;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfCollectLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "collectLevel");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfLearnTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "learnTimes");
      final int _cursorIndexOfReviewTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewTimes");
      final int _cursorIndexOfErrorTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "errorTimes");
      final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "wordId");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLastReviewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReviewTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final WordCollect _result;
      // Only the first matching row is read. Returns null when nothing matches.
      if(_cursor.moveToFirst()) {
        _result = new WordCollect();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        _result.setBookId(_tmpBookId);
        final int _tmpCollectLevel;
        _tmpCollectLevel = _cursor.getInt(_cursorIndexOfCollectLevel);
        _result.setCollectLevel(_tmpCollectLevel);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _result.setLevel(_tmpLevel);
        final int _tmpLearnTimes;
        _tmpLearnTimes = _cursor.getInt(_cursorIndexOfLearnTimes);
        _result.setLearnTimes(_tmpLearnTimes);
        final int _tmpReviewTimes;
        _tmpReviewTimes = _cursor.getInt(_cursorIndexOfReviewTimes);
        _result.setReviewTimes(_tmpReviewTimes);
        final int _tmpErrorTimes;
        _tmpErrorTimes = _cursor.getInt(_cursorIndexOfErrorTimes);
        _result.setErrorTimes(_tmpErrorTimes);
        final String _tmpWordId;
        _tmpWordId = _cursor.getString(_cursorIndexOfWordId);
        _result.setWordId(_tmpWordId);
        final String _tmpWord;
        _tmpWord = _cursor.getString(_cursorIndexOfWord);
        _result.setWord(_tmpWord);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _result.setLanguage(_tmpLanguage);
        final String _tmpLastReviewTime;
        _tmpLastReviewTime = _cursor.getString(_cursorIndexOfLastReviewTime);
        _result.setLastReviewTime(_tmpLastReviewTime);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
      } else {
        // Nothing matched the book, wordId and language together, so the result is null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed whether a row was found or not.
      _cursor.close();
      _statement.release();
    }
  }
}
