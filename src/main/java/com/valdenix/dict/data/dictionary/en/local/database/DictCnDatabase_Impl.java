/*
 * Room's concrete DictCnDatabase, which Room.databaseBuilder instantiates. createOpenHelper gives
 * a RoomOpenHelper a delegate that creates, drops and checks the single `dict` table at schema
 * version 1, then passes that callback to the configured SQLite open-helper factory. The
 * invalidation tracker watches `dict`, and clearAllTables empties it. getDictCnDao creates one DAO
 * bound to this database the first time it is asked for.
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

import com.valdenix.dict.data.dictionary.en.local.dao.DictCnDao;
import com.valdenix.dict.data.dictionary.en.local.dao.DictCnDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DictCnDatabase_Impl extends DictCnDatabase {
  // Volatile, so a DAO written inside the lock in getDictCnDao is visible to threads that read it
  // without locking.
  private volatile DictCnDao _dictCnDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) fixes schema version 1. RoomOpenHelper checks the hash stored in
    // room_master_table against the hash strings passed at the end of this call. It uses this
    // delegate to create, migrate and validate the tables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id and star are NOT NULL, and every other column may hold null. id is the primary
        // key, so each id appears at most once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dict` (`id` INTEGER NOT NULL, `word` TEXT, `syllable` TEXT, `star` INTEGER NOT NULL, `phoneticUk` TEXT, `phoneticUs` TEXT, `ukSoundUrlWoman` TEXT, `ukSoundUrlMan` TEXT, `usSoundUrlWoman` TEXT, `usSoundUrlMan` TEXT, `expCN` TEXT, `shape` TEXT, `frequency` TEXT, `expDetail` TEXT, `expDouble` TEXT, `expEN` TEXT, `sentence` TEXT, `sentenceFrequency` TEXT, `oftenSentence` TEXT, `oftenPhrase` TEXT, `collocation` TEXT, `usage` TEXT, `discriminate` TEXT, `mistakes` TEXT, `synonAndAnton` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the first hash string given to RoomOpenHelper below. INSERT
        // OR REPLACE on the fixed key keeps a single row, so running creation again adds no
        // duplicate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7d39adff3e0d209f034551d42e756e99\")");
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
        // mDatabase and the invalidation tracker are set before the registered callbacks run, so a
        // callback already finds them in place.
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
        // Removes Room's FTS content-sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // TableInfo.Column takes the name, SQL type, not-null flag and primary-key position (0
        // when the column is outside the key). The capacity of 25 matches the column count of the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDict = new HashMap<String, TableInfo.Column>(25);
        _columnsDict.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDict.put("word", new TableInfo.Column("word", "TEXT", false, 0));
        _columnsDict.put("syllable", new TableInfo.Column("syllable", "TEXT", false, 0));
        _columnsDict.put("star", new TableInfo.Column("star", "INTEGER", true, 0));
        _columnsDict.put("phoneticUk", new TableInfo.Column("phoneticUk", "TEXT", false, 0));
        _columnsDict.put("phoneticUs", new TableInfo.Column("phoneticUs", "TEXT", false, 0));
        _columnsDict.put("ukSoundUrlWoman", new TableInfo.Column("ukSoundUrlWoman", "TEXT", false, 0));
        _columnsDict.put("ukSoundUrlMan", new TableInfo.Column("ukSoundUrlMan", "TEXT", false, 0));
        _columnsDict.put("usSoundUrlWoman", new TableInfo.Column("usSoundUrlWoman", "TEXT", false, 0));
        _columnsDict.put("usSoundUrlMan", new TableInfo.Column("usSoundUrlMan", "TEXT", false, 0));
        _columnsDict.put("expCN", new TableInfo.Column("expCN", "TEXT", false, 0));
        _columnsDict.put("shape", new TableInfo.Column("shape", "TEXT", false, 0));
        _columnsDict.put("frequency", new TableInfo.Column("frequency", "TEXT", false, 0));
        _columnsDict.put("expDetail", new TableInfo.Column("expDetail", "TEXT", false, 0));
        _columnsDict.put("expDouble", new TableInfo.Column("expDouble", "TEXT", false, 0));
        _columnsDict.put("expEN", new TableInfo.Column("expEN", "TEXT", false, 0));
        _columnsDict.put("sentence", new TableInfo.Column("sentence", "TEXT", false, 0));
        _columnsDict.put("sentenceFrequency", new TableInfo.Column("sentenceFrequency", "TEXT", false, 0));
        _columnsDict.put("oftenSentence", new TableInfo.Column("oftenSentence", "TEXT", false, 0));
        _columnsDict.put("oftenPhrase", new TableInfo.Column("oftenPhrase", "TEXT", false, 0));
        _columnsDict.put("collocation", new TableInfo.Column("collocation", "TEXT", false, 0));
        _columnsDict.put("usage", new TableInfo.Column("usage", "TEXT", false, 0));
        _columnsDict.put("discriminate", new TableInfo.Column("discriminate", "TEXT", false, 0));
        _columnsDict.put("mistakes", new TableInfo.Column("mistakes", "TEXT", false, 0));
        _columnsDict.put("synonAndAnton", new TableInfo.Column("synonAndAnton", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDict = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDict = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDict = new TableInfo("dict", _columnsDict, _foreignKeysDict, _indicesDict);
        // Reads the live `dict` schema and compares it with the expected one, which has no foreign
        // keys or indices. A mismatch in a column's name, type, not-null flag or key position
        // throws, and the message includes both descriptions.
        final TableInfo _existingDict = TableInfo.read(_db, "dict");
        if (!_infoDict.equals(_existingDict)) {
          throw new IllegalStateException("Migration didn't properly handle dict(com.valdenix.dict.data.dictionary.en.local.entity.DictCnWord).\n"
                  + " Expected:\n" + _infoDict + "\n"
                  + " Found:\n" + _existingDict);
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "7d39adff3e0d209f034551d42e756e99", "bb94d5f802128a3be5abf6a5331bfd99");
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
    // Only `dict` is observed. There are no shadow tables or views, so both maps are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dict");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Deleting rows keeps the table and room_master_table intact, and the transaction makes the
      // delete all-or-nothing.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `dict`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint only matters in WAL mode; with the TRUNCATE journal set in DictCnDatabase
      // it has no effect. SQLite refuses VACUUM inside a transaction, so the shrink is skipped
      // when this call is nested in an outer transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DictCnDao getDictCnDao() {
    // The unlocked read serves the common case. The second null check inside the lock stops two
    // racing threads from each creating a DAO.
    if (_dictCnDao != null) {
      return _dictCnDao;
    } else {
      synchronized(this) {
        if(_dictCnDao == null) {
          _dictCnDao = new DictCnDao_Impl(this);
        }
        return _dictCnDao;
      }
    }
  }
}
