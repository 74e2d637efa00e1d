/*
 * Implements the BookDao lookups and writes over one RoomDatabase, binding values into fixed SQL
 * text by hand. The constructor builds an insert, a delete and an update adapter, each pairing a
 * query string with a bind method that copies the ten Book getters, or just the id, into numbered
 * parameters. createBook, deleteBook, updateBook and deleteBooks each wrap one adapter call in a
 * transaction that is marked successful only after the call returns. The four read methods acquire
 * a pooled RoomSQLiteQuery, bind their arguments, run it through DBUtil.query, copy columns found
 * by name into new Book objects, and close the cursor and release the statement in finally.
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

import com.valdenix.dict.data.book.local.entity.Book;

import java.util.ArrayList;
import java.util.List;

/**
 * Room access to the Book table. Every write runs inside its own transaction, so a failure
 * part-way leaves the table unchanged.
 */
@SuppressWarnings("unchecked")
public final class BookDao_Impl extends BookDao {
  /**
   * Handle shared by the adapters and by every query and transaction in this class.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter, built once and reused by each createBook call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBook;

  /**
   * Delete adapter shared by deleteBook and deleteBooks; its statement binds only the id.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBook;

  /**
   * Update adapter; its bind fills eleven parameters, ten column values and then the id for the
   * WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBook;

  /**
   * Only builds the adapters and keeps the handle; no SQL runs until a DAO method is called.
   */
  public BookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBook = new EntityInsertionAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so the database picks the key. OR ABORT makes a
        // constraint conflict throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `Book`(`id`,`position`,`count`,`classId`,`name`,`description`,`language`,`bgColor`,`textColor`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      // Worked example: a Book with id 0 binds 0 at position 1 and nullif turns it into NULL, so
      // the database assigns the key; a Book with id 12 keeps key 12, and the insert aborts if a
      // row with key 12 already exists.
      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
        // Bind positions 1 to 10 follow the column order in the INSERT text above.
        stmt.bindLong(1, value.getId());
        // Position, count and classId are ints widened to long by bindLong; as primitives they are
        // never null and need no check.
        stmt.bindLong(2, value.getPosition());
        stmt.bindLong(3, value.getCount());
        stmt.bindLong(4, value.getClassId());
        // Each String column is checked so a null field goes in through bindNull as SQL NULL; the
        // same check repeats for description, language, the two colors and createTime.
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLanguage());
        }
        // bgColor and textColor are stored as text in whatever form the Book holds them; nothing
        // here parses or checks them.
        if (value.getBgColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBgColor());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTextColor());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreateTime());
        }
      }
    };
    this.__deletionAdapterOfBook = new EntityDeletionOrUpdateAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        // Only the id is used to match. Every other field of the passed entity is ignored.
        return "DELETE FROM `Book` WHERE `id` = ?";
      }

      // One parameter only, so a Book that carries just the right id is enough to remove its row.
      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBook = new EntityDeletionOrUpdateAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        // The id is bound in SET and in WHERE from the same getter, so an update never changes
        // a row's key.
        return "UPDATE OR ABORT `Book` SET `id` = ?,`position` = ?,`count` = ?,`classId` = ?,`name` = ?,`description` = ?,`language` = ?,`bgColor` = ?,`textColor` = ?,`createTime` = ? WHERE `id` = ?";
      }

      // Positions 1 to 10 mirror the insert bind, but with no nullif: a Book whose id is still 0
      // matches only a row with id 0 and otherwise changes nothing.
      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPosition());
        stmt.bindLong(3, value.getCount());
        stmt.bindLong(4, value.getClassId());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLanguage());
        }
        if (value.getBgColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBgColor());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTextColor());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreateTime());
        }
        // Position 11 feeds the WHERE clause. It matches the original row by id.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  /**
   * endTransaction commits only if setTransactionSuccessful was reached, so when the insert
   * throws, the finally block rolls back and the exception reaches the caller.
   */
  @Override
  public long createBook(final Book book) {
    __db.beginTransaction();
    try {
      // Returns the new row id. The call throws on a constraint conflict, and the
      // transaction is rolled back.
      long _result = __insertionAdapterOfBook.insertAndReturnId(book);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteBook(final Book book) {
    // The count starts at 0 and takes the single adapter result, so 1 means the row was removed.
    int _total = 0;
    __db.beginTransaction();
    try {
      // Number of rows removed. It is 0 when no row has this id.
      int _handle = __deletionAdapterOfBook.handle(book);
      _total +=_handle;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBooks(final List<Book> books) {
    // handleMultiple runs the id-only delete once per Book in list order. If any of them throws,
    // the success mark is never set and the earlier deletes in the list roll back with it. An
    // empty list commits a transaction that changes nothing, and, unlike deleteBook, no count is
    // returned.
    __db.beginTransaction();
    try {
      // All rows go in one transaction; ids not in the table are skipped.
      __deletionAdapterOfBook.handleMultiple(books);
      // Reached only after every delete in the list ran without throwing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateBook(final Book book) {
    // Same transaction shape as deleteBook; 1 means the row with this id was rewritten with all
    // ten values.
    int _total = 0;
    __db.beginTransaction();
    try {
      // Number of rows changed. It is 0 when no row has this id.
      int _handle = __updateAdapterOfBook.handle(book);
      _total +=_handle;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Book> getBookList(final String language) {
    // A null language matches no rows and gives an empty list, not null.
    final String _sql = "SELECT * FROM Book WHERE language = ?";
    // The second argument is the number of ? parameters; the statement comes from a shared pool
    // and release in finally hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // The query runs on the calling thread, and the whole result is read into the list before the
    // method returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are found by name once before the loop, so the table's column order does
      // not matter, and a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // Sized from the cursor's row count so the list does not grow while filling. The SQL has no
      // ORDER BY, so rows come in whatever order the database returns.
      final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited once, and zero rows leave
      // the list empty.
      while(_cursor.moveToNext()) {
        final Book _item;
        _item = new Book();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final int _tmpClassId;
        _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
        _item.setClassId(_tmpClassId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _item.setLanguage(_tmpLanguage);
        final String _tmpBgColor;
        _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
        _item.setBgColor(_tmpBgColor);
        final String _tmpTextColor;
        _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
        _item.setTextColor(_tmpTextColor);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        // Each mapped row is added in cursor order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws: the cursor is closed, then the statement goes back to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Book> getBookList(final int classId, final String language) {
    // Worked example: classId 3 with language "en" returns only rows that carry both values; a
    // classId that no book has gives an empty list, not null. There is no ORDER BY here either.
    final String _sql = "SELECT * FROM Book WHERE classId = ? AND language = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, classId);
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
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Book _item;
        _item = new Book();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final int _tmpClassId;
        _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
        _item.setClassId(_tmpClassId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _item.setLanguage(_tmpLanguage);
        final String _tmpBgColor;
        _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
        _item.setBgColor(_tmpBgColor);
        final String _tmpTextColor;
        _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
        _item.setTextColor(_tmpTextColor);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      // A new list is returned on each call; changing it does not touch the table.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Book getBook(final int id, final String language) {
    // Both conditions must hold, so a Book with this id but another language gives null; a null
    // language binds NULL, which = never matches, so it gives null too.
    final String _sql = "SELECT * FROM Book WHERE id = ? AND language = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // DBUtil.query runs the statement at once on the calling thread, and the cursor it returns is
    // closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final Book _result;
      // Only the first matching row is read. Returns null when nothing matches.
      if(_cursor.moveToFirst()) {
        // One Book is filled through its setters, reading each column at the index found above, in
        // the same order the bind methods use.
        _result = new Book();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _result.setPosition(_tmpPosition);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
        final int _tmpClassId;
        _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
        _result.setClassId(_tmpClassId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _result.setLanguage(_tmpLanguage);
        final String _tmpBgColor;
        _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
        _result.setBgColor(_tmpBgColor);
        final String _tmpTextColor;
        _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
        _result.setTextColor(_tmpTextColor);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing here covers both the found case and the null case.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Book getBook(final String name, final String language) {
    // Used as the duplicate check before a book is created.
    final String _sql = "SELECT * FROM Book WHERE name = ? AND language = ?";
    // Two parameters: name goes to position 1 and language to position 2, bound in that order
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null name binds NULL and matches no row, so the result is null. Without ORDER BY, if two
    // rows share a name and language, which one is read first is left to the database.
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
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final Book _result;
      // Only the first matching row is read. Returns null when nothing matches.
      if(_cursor.moveToFirst()) {
        // Fills a fresh Book through its ten setters from the column indexes found by name above.
        _result = new Book();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _result.setPosition(_tmpPosition);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
        final int _tmpClassId;
        _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
        _result.setClassId(_tmpClassId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _result.setLanguage(_tmpLanguage);
        final String _tmpBgColor;
        _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
        _result.setBgColor(_tmpBgColor);
        final String _tmpTextColor;
        _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
        _result.setTextColor(_tmpTextColor);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
      } else {
        _result = null;
      }
      // The returned Book is a fresh object; changing it has no effect on the table until it is
      // passed to updateBook.
      return _result;
    } finally {
      _cursor.close();
      // The statement is released last, after the cursor built from it is closed.
      _statement.release();
    }
  }
}
