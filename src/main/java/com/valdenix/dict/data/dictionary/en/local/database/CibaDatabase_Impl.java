/*
 * Gives the abstract CibaDatabase its Room machinery. The open callback creates, checks and opens
 * one 20-column dict table at schema version 1. The invalidation tracker listens only to that
 * table, and getCibaDao lazily builds one DAO tied to this database. When a connection opens, it
 * is saved and the tracker is initialised before any registered callback runs, and DAO queries
 * depend on both having happened.
 */
package com.valdenix.dict.data.dictionary.en.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valdenix.dict.data.dictionary.en.local.dao.CibaDao;
import com.valdenix.dict.data.dictionary.en.local.dao.CibaDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class CibaDatabase_Impl extends CibaDatabase {
  /**
   * It is assigned only inside the synchronized block of getCibaDao, and volatile makes the
   * finished DAO visible to threads that read it without the lock.
   */
  private volatile CibaDao _cibaDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 1 is the schema version. The next two strings are the identity hash, which
    // RoomOpenHelper compares with the one stored in room_master_table, and a legacy hash. If the
    // stored hash differs, opening fails instead of using a mismatched file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the only NOT NULL column and the whole primary key, and the other nineteen columns
        // are nullable TEXT. IF NOT EXISTS makes this harmless on a file that already has the
        // table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dict` (`id` INTEGER NOT NULL, `word` TEXT, `phoneticUs` TEXT, `phoneticUk` TEXT, `soundUsUrl` TEXT, `soundUkUrl` TEXT, `expCN` TEXT, `shape` TEXT, `cet4` TEXT, `cet6` TEXT, `collins` TEXT, `wordRoot` TEXT, `phrase` TEXT, `synonym` TEXT, `antonym` TEXT, `analysis` TEXT, `expEn2En` TEXT, `expEn2Cn` TEXT, `bilingual` TEXT, `authority` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash is stored under id 42, and INSERT OR REPLACE overwrites that one row instead of
        // adding another.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ab980a0ce727135dc191ecd930d683e3\")");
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
        // The connection is saved first, because the invalidation tracker and the registered
        // callbacks both query through it.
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
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDict = new HashMap<String, TableInfo.Column>(20);
        // TableInfo.Column takes name, type, not-null flag and primary-key position. So id is
        // required at key position 1, and each TEXT column below passes false and 0, meaning
        // nullable and not in the key.
        _columnsDict.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDict.put("word", new TableInfo.Column("word", "TEXT", false, 0));
        _columnsDict.put("phoneticUs", new TableInfo.Column("phoneticUs", "TEXT", false, 0));
        _columnsDict.put("phoneticUk", new TableInfo.Column("phoneticUk", "TEXT", false, 0));
        _columnsDict.put("soundUsUrl", new TableInfo.Column("soundUsUrl", "TEXT", false, 0));
        _columnsDict.put("soundUkUrl", new TableInfo.Column("soundUkUrl", "TEXT", false, 0));
        _columnsDict.put("expCN", new TableInfo.Column("expCN", "TEXT", false, 0));
        _columnsDict.put("shape", new TableInfo.Column("shape", "TEXT", false, 0));
        _columnsDict.put("cet4", new TableInfo.Column("cet4", "TEXT", false, 0));
        _columnsDict.put("cet6", new TableInfo.Column("cet6", "TEXT", false, 0));
        _columnsDict.put("collins", new TableInfo.Column("collins", "TEXT", false, 0));
        _columnsDict.put("wordRoot", new TableInfo.Column("wordRoot", "TEXT", false, 0));
        _columnsDict.put("phrase", new TableInfo.Column("phrase", "TEXT", false, 0));
        _columnsDict.put("synonym", new TableInfo.Column("synonym", "TEXT", false, 0));
        _columnsDict.put("antonym", new TableInfo.Column("antonym", "TEXT", false, 0));
        _columnsDict.put("analysis", new TableInfo.Column("analysis", "TEXT", false, 0));
        _columnsDict.put("expEn2En", new TableInfo.Column("expEn2En", "TEXT", false, 0));
        _columnsDict.put("expEn2Cn", new TableInfo.Column("expEn2Cn", "TEXT", false, 0));
        _columnsDict.put("bilingual", new TableInfo.Column("bilingual", "TEXT", false, 0));
        _columnsDict.put("authority", new TableInfo.Column("authority", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDict = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDict = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDict = new TableInfo("dict", _columnsDict, _foreignKeysDict, _indicesDict);
        final TableInfo _existingDict = TableInfo.read(_db, "dict");
        // Any mismatch in columns, types, nullability, key positions, foreign keys or indices
        // between the expected table and the one read from the file aborts with both shown.
        if (! _infoDict.equals(_existingDict)) {
          throw new IllegalStateException("Migration didn't properly handle dict(com.valdenix.dict.data.dictionary.en.local.entity.CibaWord).\n"
                  + " Expected:\n" + _infoDict + "\n"
                  + " Found:\n" + _existingDict);
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "ab980a0ce727135dc191ecd930d683e3", "fd2062195a2cfb1da9584ce176d89ee2");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The builder's configuration supplies the factory, so the SQLite implementation used to open
    // the file is chosen there.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The empty maps mean no shadow tables and no views, so dict is the only table whose writes
    // notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dict");
  }

  @Override
  public void clearAllTables() {
    // This fails when called on the main thread unless the builder allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `dict`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Both steps are in finally, so they run after a failed DELETE too. VACUUM runs only when no
      // outer transaction is active, because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CibaDao getCibaDao() {
    // The fast path returns without locking once the DAO exists, and the recheck under the lock
    // ensures that only one CibaDao_Impl is ever built per database.
    if (_cibaDao != null) {
      return _cibaDao;
    } else {
      synchronized(this) {
        if(_cibaDao == null) {
          _cibaDao = new CibaDao_Impl(this);
        }
        return _cibaDao;
      }
    }
  }
}
