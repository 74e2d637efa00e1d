/*
 * Implements the database for Room over the Index_ and Content tables at schema version 1.
 * createOpenHelper gives the open helper a delegate that creates both tables, stores the schema
 * identity hash in room_master_table, and after a migration checks that each table still has
 * exactly the expected columns. createInvalidationTracker registers both tables for change
 * notifications. clearAllTables empties both tables in one transaction, then checkpoints and
 * vacuums. Each DAO getter creates its DAO lazily, once per database object.
 */
package com.valdenix.dict.data.dictionary.jp.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valdenix.dict.data.dictionary.jp.local.dao.ValdenixJapContentDao;
import com.valdenix.dict.data.dictionary.jp.local.dao.ValdenixJapContentDao_Impl;
import com.valdenix.dict.data.dictionary.jp.local.dao.ValdenixJapIndexDao;
import com.valdenix.dict.data.dictionary.jp.local.dao.ValdenixJapIndexDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of ValdenixJapDatabase for the Index_ and Content tables at schema version 1.
 */
public final class ValdenixJapDatabase_Impl extends ValdenixJapDatabase {
  /**
   * Volatile so that the unlocked read in getIndexDao sees a fully built DAO created by another
   * thread.
   */
  private volatile ValdenixJapIndexDao _valdenixJapIndexDao;

  private volatile ValdenixJapContentDao _valdenixJapContentDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) must match the version in the @Database annotation. The first hash string is the
    // same identity hash that createAllTables writes, and RoomOpenHelper compares it with the
    // stored one when it opens an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // wordId is the only NOT NULL column and the primary key; every other column is nullable
        // TEXT, matching the @Nullable fields of Index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Index_` (`wordId` TEXT NOT NULL, `word` TEXT, `kana` TEXT, `romaji` TEXT, `accent` TEXT, `wordClass` TEXT, `expBase` TEXT, `expJP` TEXT, `indexExpBase` TEXT, `indexExpJP` TEXT, PRIMARY KEY(`wordId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Content` (`wordId` TEXT NOT NULL, `expCJ` TEXT, `example` TEXT, PRIMARY KEY(`wordId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id 42 keeps a single hash row no matter how often it
        // runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"af07d859aa0ea4198015b536aa8c9bf2\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity tables are dropped; room_master_table stays and is rewritten when
        // createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `Index_`");
        _db.execSQL("DROP TABLE IF EXISTS `Content`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were added to the builder, so the loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the invalidation tracker is set up and before the callbacks
        // run, so both already work against the opened database.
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
        // Removes FTS sync triggers before the migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each TableInfo.Column takes a name, a type, a not-null flag and a primary key position.
        // wordId has position 1 and the other columns have 0. Any difference from the table read
        // from the file fails the equality check below.
        final HashMap<String, TableInfo.Column> _columnsIndex = new HashMap<String, TableInfo.Column>(10);
        _columnsIndex.put("wordId", new TableInfo.Column("wordId", "TEXT", true, 1));
        _columnsIndex.put("word", new TableInfo.Column("word", "TEXT", false, 0));
        _columnsIndex.put("kana", new TableInfo.Column("kana", "TEXT", false, 0));
        _columnsIndex.put("romaji", new TableInfo.Column("romaji", "TEXT", false, 0));
        _columnsIndex.put("accent", new TableInfo.Column("accent", "TEXT", false, 0));
        _columnsIndex.put("wordClass", new TableInfo.Column("wordClass", "TEXT", false, 0));
        _columnsIndex.put("expBase", new TableInfo.Column("expBase", "TEXT", false, 0));
        _columnsIndex.put("expJP", new TableInfo.Column("expJP", "TEXT", false, 0));
        _columnsIndex.put("indexExpBase", new TableInfo.Column("indexExpBase", "TEXT", false, 0));
        _columnsIndex.put("indexExpJP", new TableInfo.Column("indexExpJP", "TEXT", false, 0));
        // Both sets are empty, so a foreign key or index present in the file would also make the
        // comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysIndex = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIndex = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIndex = new TableInfo("Index_", _columnsIndex, _foreignKeysIndex, _indicesIndex);
        final TableInfo _existingIndex = TableInfo.read(_db, "Index_");
        // Opening stops with both schema descriptions in the message, so an incomplete migration
        // is not used silently.
        if (! _infoIndex.equals(_existingIndex)) {
          throw new IllegalStateException("Migration didn't properly handle Index_(com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Index).\n"
                  + " Expected:\n" + _infoIndex + "\n"
                  + " Found:\n" + _existingIndex);
        }
        // Runs the same check for Content, using its three columns.
        final HashMap<String, TableInfo.Column> _columnsContent = new HashMap<String, TableInfo.Column>(3);
        _columnsContent.put("wordId", new TableInfo.Column("wordId", "TEXT", true, 1));
        _columnsContent.put("expCJ", new TableInfo.Column("expCJ", "TEXT", false, 0));
        _columnsContent.put("example", new TableInfo.Column("example", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContent = new TableInfo("Content", _columnsContent, _foreignKeysContent, _indicesContent);
        final TableInfo _existingContent = TableInfo.read(_db, "Content");
        if (! _infoContent.equals(_existingContent)) {
          throw new IllegalStateException("Migration didn't properly handle Content(com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Content).\n"
                  + " Expected:\n" + _infoContent + "\n"
                  + " Found:\n" + _existingContent);
        }
      }
    }, "af07d859aa0ea4198015b536aa8c9bf2", "c8773288adf13720d3a0bf638088db82");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory opens the file under configuration.name, which is the path built in
    // ValdenixJapDatabase.newInstance.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two table names are watched, so observers are notified of changes to Index_ and
    // Content.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Index_","Content");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so a failure in the second also rolls back the first.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Index_`");
      _db.execSQL("DELETE FROM `Content`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps run in finally, so they happen even when a DELETE threw. The checkpoint cursor
      // is closed right away because only its side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ValdenixJapIndexDao getIndexDao() {
    // The fast path reads the volatile field without a lock. The second check inside synchronized
    // keeps two threads from each creating a DAO.
    if (_valdenixJapIndexDao != null) {
      return _valdenixJapIndexDao;
    } else {
      synchronized(this) {
        if(_valdenixJapIndexDao == null) {
          _valdenixJapIndexDao = new ValdenixJapIndexDao_Impl(this);
        }
        return _valdenixJapIndexDao;
      }
    }
  }

  @Override
  public ValdenixJapContentDao getContentDao() {
    // Same double-checked creation as getIndexDao, also locked on the database object.
    if (_valdenixJapContentDao != null) {
      return _valdenixJapContentDao;
    } else {
      synchronized(this) {
        if(_valdenixJapContentDao == null) {
          _valdenixJapContentDao = new ValdenixJapContentDao_Impl(this);
        }
        return _valdenixJapContentDao;
      }
    }
  }
}
