/*
 * Implements the abstract BingDatabase on top of Room. createOpenHelper supplies a version-1 open
 * callback that creates, validates and opens a single dict table, and createInvalidationTracker
 * watches that table. getBingDao hands out one DAO bound to this database. On open, the connection
 * is stored and the tracker started before user callbacks run, and DAO queries rely on that order.
 */
package com.valdenix.dict.data.dictionary.en.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valdenix.dict.data.dictionary.en.local.dao.BingDao;
import com.valdenix.dict.data.dictionary.en.local.dao.BingDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class BingDatabase_Impl extends BingDatabase {
  /**
   * It is written only under the lock in getBingDao, and volatile lets a thread on the unlocked
   * fast path see a fully built DAO.
   */
  private volatile BingDao _bingDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The first string after the delegate is the identity hash that
    // RoomOpenHelper checks against room_master_table, and the second is a legacy hash. A mismatch
    // on open throws instead of reading a file with another schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id is NOT NULL, and it alone is the primary key, while all other columns are
        // nullable TEXT. IF NOT EXISTS lets this run on a file that already holds the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dict` (`id` INTEGER NOT NULL, `word` TEXT, `phoneticUs` TEXT, `phoneticUk` TEXT, `baseExpCN` TEXT, `expEN` TEXT, `usUrl` TEXT, `ukUrl` TEXT, `expEN2CN` TEXT, `shape` TEXT, `oxford` TEXT, `collocation` TEXT, `synonym` TEXT, `antonym` TEXT, `sentence` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that later opens check, and INSERT OR REPLACE keeps it a
        // single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2fc2aedbbf473463e9087e730fdca57d\")");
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
        // The connection is stored before the tracker is initialised and before callbacks run,
        // because both may query through this database.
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
        final HashMap<String, TableInfo.Column> _columnsDict = new HashMap<String, TableInfo.Column>(15);
        // The arguments are name, type, not-null flag and primary-key position. So id is required
        // and sits at key position 1, and every other column gets 0, meaning it is outside the
        // key.
        _columnsDict.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDict.put("word", new TableInfo.Column("word", "TEXT", false, 0));
        _columnsDict.put("phoneticUs", new TableInfo.Column("phoneticUs", "TEXT", false, 0));
        _columnsDict.put("phoneticUk", new TableInfo.Column("phoneticUk", "TEXT", false, 0));
        _columnsDict.put("baseExpCN", new TableInfo.Column("baseExpCN", "TEXT", false, 0));
        _columnsDict.put("expEN", new TableInfo.Column("expEN", "TEXT", false, 0));
        _columnsDict.put("usUrl", new TableInfo.Column("usUrl", "TEXT", false, 0));
        _columnsDict.put("ukUrl", new TableInfo.Column("ukUrl", "TEXT", false, 0));
        _columnsDict.put("expEN2CN", new TableInfo.Column("expEN2CN", "TEXT", false, 0));
        _columnsDict.put("shape", new TableInfo.Column("shape", "TEXT", false, 0));
        _columnsDict.put("oxford", new TableInfo.Column("oxford", "TEXT", false, 0));
        _columnsDict.put("collocation", new TableInfo.Column("collocation", "TEXT", false, 0));
        _columnsDict.put("synonym", new TableInfo.Column("synonym", "TEXT", false, 0));
        _columnsDict.put("antonym", new TableInfo.Column("antonym", "TEXT", false, 0));
        _columnsDict.put("sentence", new TableInfo.Column("sentence", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDict = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDict = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDict = new TableInfo("dict", _columnsDict, _foreignKeysDict, _indicesDict);
        final TableInfo _existingDict = TableInfo.read(_db, "dict");
        // A table read from the file that differs in columns, types, nullability, keys, foreign
        // keys or indices fails the migration, and the message carries both descriptions.
        if (! _infoDict.equals(_existingDict)) {
          throw new IllegalStateException("Migration didn't properly handle dict(com.valdenix.dict.data.dictionary.en.local.entity.BingWord).\n"
                  + " Expected:\n" + _infoDict + "\n"
                  + " Found:\n" + _existingDict);
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "2fc2aedbbf473463e9087e730fdca57d", "f19baa1898d2d2e9d81dc12b4707a935");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so which SQLite implementation opens the
    // file is decided there.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only dict is observed, and there are no shadow tables or views, so writes to dict are what
    // invalidate observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dict");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `dict`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Because this is in finally, the checkpoint and VACUUM run even when the DELETE threw.
      // VACUUM is skipped while an outer transaction is still open, since SQLite rejects it inside
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BingDao getBingDao() {
    // This is double-checked locking: the unlocked read skips the lock once the DAO exists, and
    // the locked recheck stops two threads from each building one.
    if (_bingDao != null) {
      return _bingDao;
    } else {
      synchronized(this) {
        if(_bingDao == null) {
          _bingDao = new BingDao_Impl(this);
        }
        return _bingDao;
      }
    }
  }
}
