/*
 * Builds the open helper that creates the two history tables, checks them against the entity
 * schema and opens them. An invalidation tracker watches both tables. Each DAO is created once per
 * database instance, on first use, under double-checked locking. clearAllTables empties both
 * tables in one transaction and then tries to reclaim file space.
 */
package com.valdenix.dict.data.history.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valdenix.dict.data.history.local.dao.SearchHistoryDao;
import com.valdenix.dict.data.history.local.dao.SearchHistoryDao_Impl;
import com.valdenix.dict.data.history.local.dao.TranslateHistoryDao;
import com.valdenix.dict.data.history.local.dao.TranslateHistoryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of HistoryDatabase at schema version 1. The table SQL and column checks here
 * must agree with the entities and with the INSERT/UPDATE statements of the two DAO
 * implementations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDatabase_Impl extends HistoryDatabase {
  // volatile lets the unlocked first read in the getter see a DAO that another thread has fully
  // constructed.
  private volatile SearchHistoryDao _searchHistoryDao;

  private volatile TranslateHistoryDao _translateHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is the schema version. No migration is registered, so a file with another
    // version fails to open. The two hash strings identify the expected schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows. count is NOT NULL
        // because it maps to a primitive, while the TEXT columns accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `count` INTEGER NOT NULL, `word` TEXT, `wordId` TEXT, `exp` TEXT, `language` TEXT, `lastSearchTime` TEXT, `createTime` TEXT)");
        // The two language columns hold integers and cannot be null, unlike the text columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TranslateHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fromLanguage` INTEGER NOT NULL, `toLanguage` INTEGER NOT NULL, `content` TEXT, `contentMD5` TEXT, `createTime` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash is kept in the single row with id 42. Later opens read it back to spot
        // a schema that changed without a version bump.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9e5e2457b6fa30942cb36bcf64d62c7f\")");
      }

      // Room calls this when it drops and recreates the schema. room_master_table is left in
      // place.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `TranslateHistory`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds callbacks added to the builder and may be null; HistoryDatabase adds
        // none.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the tracker's triggers are set up on it before any user
        // callback runs.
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
        // Removes full-text-search sync triggers before a migration; these tables use no FTS, so
        // normally there is nothing to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table in the file with the entity definition: columns, affinities, not-null
      // flags and primary-key positions. Any difference throws IllegalStateException.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // TableInfo.Column takes a name, an affinity, a not-null flag and a primary-key position;
        // id is key position 1 and 0 marks a non-key column. The capacity of 8 matches the column
        // count.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(8);
        _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSearchHistory.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        _columnsSearchHistory.put("word", new TableInfo.Column("word", "TEXT", false, 0));
        _columnsSearchHistory.put("wordId", new TableInfo.Column("wordId", "TEXT", false, 0));
        _columnsSearchHistory.put("exp", new TableInfo.Column("exp", "TEXT", false, 0));
        _columnsSearchHistory.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        _columnsSearchHistory.put("lastSearchTime", new TableInfo.Column("lastSearchTime", "TEXT", false, 0));
        _columnsSearchHistory.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0));
        // The sets are empty because the entity declares no foreign keys or indices, so an extra
        // index found in the file makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        // TableInfo.read takes the actual schema from the file, and equals compares it with the
        // expected one.
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "SearchHistory");
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          throw new IllegalStateException("Migration didn't properly handle SearchHistory(com.valdenix.dict.data.history.local.entity.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // TranslateHistory gets the same check with its six columns, again with id as the only key
        // column.
        final HashMap<String, TableInfo.Column> _columnsTranslateHistory = new HashMap<String, TableInfo.Column>(6);
        _columnsTranslateHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTranslateHistory.put("fromLanguage", new TableInfo.Column("fromLanguage", "INTEGER", true, 0));
        _columnsTranslateHistory.put("toLanguage", new TableInfo.Column("toLanguage", "INTEGER", true, 0));
        _columnsTranslateHistory.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsTranslateHistory.put("contentMD5", new TableInfo.Column("contentMD5", "TEXT", false, 0));
        _columnsTranslateHistory.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslateHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslateHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslateHistory = new TableInfo("TranslateHistory", _columnsTranslateHistory, _foreignKeysTranslateHistory, _indicesTranslateHistory);
        final TableInfo _existingTranslateHistory = TableInfo.read(_db, "TranslateHistory");
        if (! _infoTranslateHistory.equals(_existingTranslateHistory)) {
          throw new IllegalStateException("Migration didn't properly handle TranslateHistory(com.valdenix.dict.data.history.local.entity.TranslateHistory).\n"
                  + " Expected:\n" + _infoTranslateHistory + "\n"
                  + " Found:\n" + _existingTranslateHistory);
        }
      }
    }, "9e5e2457b6fa30942cb36bcf64d62c7f", "d713be2a39fa12e53ffe259fcccc1eba");
    // The file name comes from configuration.name, which is the path passed to the builder in
    // HistoryDatabase.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder, and it is the framework SQLite helper unless the builder
    // sets another.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The maps are empty because there are no FTS shadow tables and no views; observers of either
    // listed table are told when it changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SearchHistory","TranslateHistory");
  }

  @Override
  public void clearAllTables() {
    // HistoryDatabase does not allow main-thread queries, so calling this on the main thread
    // throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SearchHistory`");
      _db.execSQL("DELETE FROM `TranslateHistory`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even if the deletes fail. With the TRUNCATE journal chosen in HistoryDatabase
      // there is no WAL file, so the checkpoint has nothing to copy.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SearchHistoryDao getSearchHistoryDao() {
    // Fast path with no lock; the check is repeated inside the lock so that two racing threads
    // still end up with a single DAO.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  @Override
  public TranslateHistoryDao geTranslateHistoryDao() {
    // Same double-checked creation as getSearchHistoryDao, with its own volatile field.
    if (_translateHistoryDao != null) {
      return _translateHistoryDao;
    } else {
      synchronized(this) {
        if(_translateHistoryDao == null) {
          _translateHistoryDao = new TranslateHistoryDao_Impl(this);
        }
        return _translateHistoryDao;
      }
    }
  }
}
