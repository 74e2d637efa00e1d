/*
 * Supplies the schema and DAO wiring for the book database at schema version 3. createOpenHelper
 * gives Room a callback that creates the Book, BookClass and WordCollcet tables on a fresh file.
 * After migrations, the same callback checks each live table against the expected columns and
 * throws on any mismatch. createInvalidationTracker registers the same three tables so observers
 * learn of writes, and clearAllTables empties them in one transaction. Each DAO getter builds its
 * DAO once per database object, using double-checked locking on a volatile field.
 */
package com.valdenix.dict.data.book.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valdenix.dict.data.book.local.dao.BookClassDao;
import com.valdenix.dict.data.book.local.dao.BookClassDao_Impl;
import com.valdenix.dict.data.book.local.dao.BookDao;
import com.valdenix.dict.data.book.local.dao.BookDao_Impl;
import com.valdenix.dict.data.book.local.dao.WordCollcetDao;
import com.valdenix.dict.data.book.local.dao.WordCollcetDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookDatabase_Impl extends BookDatabase {
  // Lazily built DAOs are kept in volatile fields so that the unlocked first read in each getter
  // sees a fully constructed object once it has been published under the lock.
  private volatile BookDao _bookDao;

  private volatile BookClassDao _bookClassDao;

  private volatile WordCollcetDao _wordCollcetDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 3 must equal the last migration's target. RoomOpenHelper checks the hash
    // strings passed at the end against room_master_table when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns backed by primitives are NOT NULL and the others are nullable, and
        // validateMigration expects exactly these flags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Book` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `position` INTEGER NOT NULL, `count` INTEGER NOT NULL, `classId` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `language` TEXT, `bgColor` TEXT, `textColor` TEXT, `createTime` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BookClass` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `position` INTEGER NOT NULL, `count` INTEGER NOT NULL, `language` TEXT, `name` TEXT, `createTime` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WordCollcet` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` INTEGER NOT NULL, `collectLevel` INTEGER NOT NULL, `level` INTEGER NOT NULL, `learnTimes` INTEGER NOT NULL, `reviewTimes` INTEGER NOT NULL, `errorTimes` INTEGER NOT NULL, `wordId` TEXT, `word` TEXT, `language` TEXT, `lastReviewTime` TEXT, `createTime` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash so that later opens can tell whether the file's schema matches
        // this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"04b7061f36b4087c25ed7e598f63803a\")");
      }

      // Drops only the three entity tables and leaves room_master_table in place.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Book`");
        _db.execSQL("DROP TABLE IF EXISTS `BookClass`");
        _db.execSQL("DROP TABLE IF EXISTS `WordCollcet`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Passes creation to each callback registered on the builder, in order, and the null check
        // lets there be none.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised, so the tracker and later queries use
        // this connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after migrations. For each table it builds the expected TableInfo and compares it
      // with what TableInfo.read finds in the file.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsBook = new HashMap<String, TableInfo.Column>(10);
        // The last argument is the primary-key position, which is 1 for id and 0 for every other
        // column.
        _columnsBook.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBook.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsBook.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        _columnsBook.put("classId", new TableInfo.Column("classId", "INTEGER", true, 0));
        _columnsBook.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsBook.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsBook.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        _columnsBook.put("bgColor", new TableInfo.Column("bgColor", "TEXT", false, 0));
        _columnsBook.put("textColor", new TableInfo.Column("textColor", "TEXT", false, 0));
        _columnsBook.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBook = new TableInfo("Book", _columnsBook, _foreignKeysBook, _indicesBook);
        // TableInfo.read reads the live table's definition from the database, so a table changed
        // by a migration is seen as it really is.
        final TableInfo _existingBook = TableInfo.read(_db, "Book");
        // For example, v_2_3 recreates BookClass with these six columns and the same NOT NULL
        // flags, so the BookClass check below passes; if count had been left nullable, the NOT
        // NULL flag would differ and opening would throw.
        if (!_infoBook.equals(_existingBook)) {
          throw new IllegalStateException("Migration didn't properly handle Book(com.valdenix.dict.data.book.local.entity.Book).\n"
                  + " Expected:\n" + _infoBook + "\n"
                  + " Found:\n" + _existingBook);
        }
        final HashMap<String, TableInfo.Column> _columnsBookClass = new HashMap<String, TableInfo.Column>(6);
        _columnsBookClass.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBookClass.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsBookClass.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        _columnsBookClass.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        _columnsBookClass.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsBookClass.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookClass = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookClass = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookClass = new TableInfo("BookClass", _columnsBookClass, _foreignKeysBookClass, _indicesBookClass);
        final TableInfo _existingBookClass = TableInfo.read(_db, "BookClass");
        if (!_infoBookClass.equals(_existingBookClass)) {
          throw new IllegalStateException("Migration didn't properly handle BookClass(com.valdenix.dict.data.book.local.entity.BookClass).\n"
                  + " Expected:\n" + _infoBookClass + "\n"
                  + " Found:\n" + _existingBookClass);
        }
        final HashMap<String, TableInfo.Column> _columnsWordCollcet = new HashMap<String, TableInfo.Column>(12);
        _columnsWordCollcet.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsWordCollcet.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0));
        _columnsWordCollcet.put("collectLevel", new TableInfo.Column("collectLevel", "INTEGER", true, 0));
        _columnsWordCollcet.put("level", new TableInfo.Column("level", "INTEGER", true, 0));
        _columnsWordCollcet.put("learnTimes", new TableInfo.Column("learnTimes", "INTEGER", true, 0));
        _columnsWordCollcet.put("reviewTimes", new TableInfo.Column("reviewTimes", "INTEGER", true, 0));
        _columnsWordCollcet.put("errorTimes", new TableInfo.Column("errorTimes", "INTEGER", true, 0));
        _columnsWordCollcet.put("wordId", new TableInfo.Column("wordId", "TEXT", false, 0));
        _columnsWordCollcet.put("word", new TableInfo.Column("word", "TEXT", false, 0));
        _columnsWordCollcet.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        _columnsWordCollcet.put("lastReviewTime", new TableInfo.Column("lastReviewTime", "TEXT", false, 0));
        _columnsWordCollcet.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordCollcet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordCollcet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWordCollcet = new TableInfo("WordCollcet", _columnsWordCollcet, _foreignKeysWordCollcet, _indicesWordCollcet);
        final TableInfo _existingWordCollcet = TableInfo.read(_db, "WordCollcet");
        if (!_infoWordCollcet.equals(_existingWordCollcet)) {
          throw new IllegalStateException("Migration didn't properly handle WordCollcet(com.valdenix.dict.data.book.local.entity.WordCollect).\n"
                  + " Expected:\n" + _infoWordCollcet + "\n"
                  + " Found:\n" + _existingWordCollcet);
        }
      }
    }, "04b7061f36b4087c25ed7e598f63803a", "ab9fef51dda991f287ffe2527868e1cf");
    // Wraps the callback in a configuration that carries the file name given to the builder
    // (PATH_DB + "/book.db"). The configured factory then builds the real helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these three tables are observed, and writes to any other table cause no invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Book","BookClass","WordCollcet");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, and BookDatabase
    // does not allow them.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Book`");
      _db.execSQL("DELETE FROM `BookClass`");
      _db.execSQL("DELETE FROM `WordCollcet`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This sits in finally, so it runs even when a delete fails. Under TRUNCATE journaling there
      // is no WAL, so the checkpoint has nothing to flush.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open, for example when clearAllTables is called inside runInTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // The fast path returns without locking once the field is set. The second check inside
  // synchronized(this) stops two racing threads from each building a BookDao_Impl.
  @Override
  public BookDao getBookDao() {
    if (_bookDao != null) {
      return _bookDao;
    } else {
      synchronized(this) {
        if(_bookDao == null) {
          _bookDao = new BookDao_Impl(this);
        }
        return _bookDao;
      }
    }
  }

  // Uses the same lazy, double-checked creation as getBookDao.
  @Override
  public BookClassDao getBookClassDao() {
    if (_bookClassDao != null) {
      return _bookClassDao;
    } else {
      synchronized(this) {
        if(_bookClassDao == null) {
          _bookClassDao = new BookClassDao_Impl(this);
        }
        return _bookClassDao;
      }
    }
  }

  // Uses the same lazy, double-checked creation as getBookDao.
  @Override
  public WordCollcetDao getWordCollcetDao() {
    if (_wordCollcetDao != null) {
      return _wordCollcetDao;
    } else {
      synchronized(this) {
        if(_wordCollcetDao == null) {
          _wordCollcetDao = new WordCollcetDao_Impl(this);
        }
        return _wordCollcetDao;
      }
    }
  }
}
