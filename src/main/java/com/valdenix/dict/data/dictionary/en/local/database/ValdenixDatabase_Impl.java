/*
 * Creates and checks the `dict` table of ValdenixDatabase through a RoomOpenHelper delegate, and
 * serves queries through two DAOs that share this database object. The delegate writes the schema
 * and its hash on first creation and verifies column shapes after migrations. On open it sets the
 * working database and the invalidation tracker before user callbacks run. clearAllTables deletes
 * every row and then compacts the file when it can.
 */
package com.valdenix.dict.data.dictionary.en.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valdenix.dict.data.dictionary.en.local.dao.ValdenixDao;
import com.valdenix.dict.data.dictionary.en.local.dao.ValdenixDao_Impl;
import com.valdenix.dict.data.dictionary.en.local.dao.SearchDao;
import com.valdenix.dict.data.dictionary.en.local.dao.SearchDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of ValdenixDatabase for schema version 1, which has the single table `dict`
 * and a lazily built SearchDao and ValdenixDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ValdenixDatabase_Impl extends ValdenixDatabase {
  // Both DAO fields are volatile so that a value set under the lock in their getters is seen by
  // unlocked readers.
  private volatile SearchDao _searchDao;

  private volatile ValdenixDao _valdenixDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version passed to Delegate and the two hash strings at the end of this call tie this
    // helper to schema version 1. RoomOpenHelper compares those hashes with the one stored in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id and wordLevel are NOT NULL. id is the primary key, so a word row is unique per
        // id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dict` (`id` INTEGER NOT NULL, `word` TEXT, `phoneticUs` TEXT, `phoneticUk` TEXT, `expCN` TEXT, `expEN` TEXT, `syllable` TEXT, `wordLevel` INTEGER NOT NULL, `shape` TEXT, `sentence` TEXT, `synonym` TEXT, `antonym` TEXT, `wordRoot` TEXT, `wordOrigin` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Must match the first hash string passed to RoomOpenHelper. Replacing the row at the
        // fixed key leaves exactly one hash row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0f9d170c31b1122320c098b759cfff63\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `dict`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database and tracker are installed first, so any callback run afterwards can
        // already use them.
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
        // Drops Room's FTS sync triggers before migrations so they do not interfere.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape of `dict`, sized for its 14 columns. The last argument is the primary-key
        // position, so id is key column 1 and every other column is 0.
        final HashMap<String, TableInfo.Column> _columnsDict = new HashMap<String, TableInfo.Column>(14);
        _columnsDict.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDict.put("word", new TableInfo.Column("word", "TEXT", false, 0));
        _columnsDict.put("phoneticUs", new TableInfo.Column("phoneticUs", "TEXT", false, 0));
        _columnsDict.put("phoneticUk", new TableInfo.Column("phoneticUk", "TEXT", false, 0));
        _columnsDict.put("expCN", new TableInfo.Column("expCN", "TEXT", false, 0));
        _columnsDict.put("expEN", new TableInfo.Column("expEN", "TEXT", false, 0));
        _columnsDict.put("syllable", new TableInfo.Column("syllable", "TEXT", false, 0));
        _columnsDict.put("wordLevel", new TableInfo.Column("wordLevel", "INTEGER", true, 0));
        _columnsDict.put("shape", new TableInfo.Column("shape", "TEXT", false, 0));
        _columnsDict.put("sentence", new TableInfo.Column("sentence", "TEXT", false, 0));
        _columnsDict.put("synonym", new TableInfo.Column("synonym", "TEXT", false, 0));
        _columnsDict.put("antonym", new TableInfo.Column("antonym", "TEXT", false, 0));
        _columnsDict.put("wordRoot", new TableInfo.Column("wordRoot", "TEXT", false, 0));
        _columnsDict.put("wordOrigin", new TableInfo.Column("wordOrigin", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDict = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDict = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDict = new TableInfo("dict", _columnsDict, _foreignKeysDict, _indicesDict);
        // Compares the expected table with the one actually on disk. A migration that leaves a
        // different column, type, nullability or key makes opening fail with an
        // IllegalStateException.
        final TableInfo _existingDict = TableInfo.read(_db, "dict");
        if (!_infoDict.equals(_existingDict)) {
          throw new IllegalStateException("Migration didn't properly handle dict(com.valdenix.dict.data.dictionary.en.local.entity.ValdenixEnWord).\n"
                  + " Expected:\n" + _infoDict + "\n"
                  + " Found:\n" + _existingDict);
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "0f9d170c31b1122320c098b759cfff63", "14481666a802e773263e0208be7cd480");
    // The name is the one the builder received for this database, so the file path is decided
    // where ValdenixDatabase is built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Invalidation covers only `dict`, with no FTS shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dict");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Rows are deleted inside a transaction, so the table and its hash row survive and a failure
      // leaves the data unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `dict`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint flushes a write-ahead log if one is in use. VACUUM is skipped while an
      // outer transaction is still open, because SQLite rejects it there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SearchDao getSearchDao() {
    // Double-checked locking creates at most one SearchDao per database object.
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          _searchDao = new SearchDao_Impl(this);
        }
        return _searchDao;
      }
    }
  }

  @Override
  public ValdenixDao getValdenixDao() {
    // Same lazy pattern as getSearchDao, sharing the lock on this object.
    if (_valdenixDao != null) {
      return _valdenixDao;
    } else {
      synchronized(this) {
        if(_valdenixDao == null) {
          _valdenixDao = new ValdenixDao_Impl(this);
        }
        return _valdenixDao;
      }
    }
  }
}
