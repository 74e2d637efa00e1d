/*
 * Opens and checks the SQLite file that holds the single `dict` table of Youdao word entries, and
 * hands out the DAO that queries it. createOpenHelper wires a RoomOpenHelper delegate that creates
 * the schema on first open and checks the live `dict` table against the expected column set after
 * a migration. On every open it records the database and starts the invalidation tracker, which
 * watches `dict` alone. getYoudaoDao lazily builds one YoudaoDao_Impl per database instance, and
 * clearAllTables empties `dict` and then compacts the file.
 */
package com.valdenix.dict.data.dictionary.en.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valdenix.dict.data.dictionary.en.local.dao.YoudaoDao;
import com.valdenix.dict.data.dictionary.en.local.dao.YoudaoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class YoudaoDatabase_Impl extends YoudaoDatabase {
  /**
   * Holds the single DAO; volatile so a thread that skips the lock in getYoudaoDao still sees a
   * fully built object.
   */
  private volatile YoudaoDao _youdaoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The first trailing string argument matches the hash
    // that createAllTables writes into room_master_table, so the two must change together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // There are sixteen columns; only `id` is NOT NULL and it is the whole primary key. Any
        // change here must be mirrored in validateMigration, or opening after a migration throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dict` (`id` INTEGER NOT NULL, `word` TEXT, `phoneticUs` TEXT, `phoneticUk` TEXT, `expCN` TEXT, `expEN` TEXT, `shape` TEXT, `wordGroup` TEXT, `synonyms` TEXT, `relatWord` TEXT, `discriminate` TEXT, `bilingual` TEXT, `originalSound` TEXT, `authority` TEXT, `the21stDict` TEXT, `collins` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at that id even if this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5433535ddeec2f45f573167a2fb0a159\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only `dict` is dropped; room_master_table is left for createAllTables to overwrite.
        _db.execSQL("DROP TABLE IF EXISTS `dict`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is skipped rather than
        // failing.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker and the callbacks run, so both can already
        // reach the open database.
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

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity of 16 equals the number of columns added below. In each Column, the boolean
        // is the NOT NULL flag and the last number is the position in the primary key, with 0
        // meaning the column is not part of it.
        final HashMap<String, TableInfo.Column> _columnsDict = new HashMap<String, TableInfo.Column>(16);
        _columnsDict.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDict.put("word", new TableInfo.Column("word", "TEXT", false, 0));
        _columnsDict.put("phoneticUs", new TableInfo.Column("phoneticUs", "TEXT", false, 0));
        _columnsDict.put("phoneticUk", new TableInfo.Column("phoneticUk", "TEXT", false, 0));
        _columnsDict.put("expCN", new TableInfo.Column("expCN", "TEXT", false, 0));
        _columnsDict.put("expEN", new TableInfo.Column("expEN", "TEXT", false, 0));
        _columnsDict.put("shape", new TableInfo.Column("shape", "TEXT", false, 0));
        _columnsDict.put("wordGroup", new TableInfo.Column("wordGroup", "TEXT", false, 0));
        _columnsDict.put("synonyms", new TableInfo.Column("synonyms", "TEXT", false, 0));
        _columnsDict.put("relatWord", new TableInfo.Column("relatWord", "TEXT", false, 0));
        _columnsDict.put("discriminate", new TableInfo.Column("discriminate", "TEXT", false, 0));
        _columnsDict.put("bilingual", new TableInfo.Column("bilingual", "TEXT", false, 0));
        _columnsDict.put("originalSound", new TableInfo.Column("originalSound", "TEXT", false, 0));
        _columnsDict.put("authority", new TableInfo.Column("authority", "TEXT", false, 0));
        _columnsDict.put("the21stDict", new TableInfo.Column("the21stDict", "TEXT", false, 0));
        _columnsDict.put("collins", new TableInfo.Column("collins", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDict = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDict = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDict = new TableInfo("dict", _columnsDict, _foreignKeysDict, _indicesDict);
        // This reads the real schema of `dict` from the file. Any difference makes equals fail: a
        // dropped `word` column, a nullable `id`, or an extra index. The exception then prints
        // both layouts.
        final TableInfo _existingDict = TableInfo.read(_db, "dict");
        if (! _infoDict.equals(_existingDict)) {
          throw new IllegalStateException("Migration didn't properly handle dict(com.valdenix.dict.data.dictionary.en.local.entity.YoudaoWord).\n"
                  + " Expected:\n" + _infoDict + "\n"
                  + " Found:\n" + _existingDict);
        }
      }
    }, "5433535ddeec2f45f573167a2fb0a159", "b10ad4e271c21e0b9fa0e31f0aa62372");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker maps only `dict` to itself.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dict");
  }

  @Override
  public void clearAllTables() {
    // This throws when called on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If execSQL throws, setTransactionSuccessful is skipped and endTransaction in the finally
      // rolls the delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `dict`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run even when the delete failed. VACUUM is skipped while an
      // outer transaction is still open, because SQLite refuses it inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public YoudaoDao getYoudaoDao() {
    // This is the fast path without locking. The check is repeated under the lock, so two racing
    // threads still create only one YoudaoDao_Impl.
    if (_youdaoDao != null) {
      return _youdaoDao;
    } else {
      synchronized(this) {
        if(_youdaoDao == null) {
          _youdaoDao = new YoudaoDao_Impl(this);
        }
        return _youdaoDao;
      }
    }
  }
}
