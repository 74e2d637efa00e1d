package com.valdenix.dict.data.history.local.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.valdenix.dict.data.history.local.dao.SearchHistoryDao;
import com.valdenix.dict.data.history.local.dao.TranslateHistoryDao;
import com.valdenix.dict.data.history.local.entity.SearchHistory;
import com.valdenix.dict.data.history.local.entity.TranslateHistory;
import com.valdenix.dict.utils.PathUtil;

/**
 * Room database for search and translate history, shared through the single INSTANCE kept here.
 * It lives in its own file, PATH_DB + "/history.db", apart from book.db: cloud sync uploads only
 * book.db, and Migrations.v_1_2 moves the old SearchHistory rows of book.db into this file.
 */
@Database(entities = {
        SearchHistory.class,
        TranslateHistory.class
}, version = 1, exportSchema = false)
public abstract class HistoryDatabase extends RoomDatabase {

    private static HistoryDatabase INSTANCE = null;

    public static synchronized HistoryDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            // TRUNCATE mode keeps a rollback journal beside the file (history.db-journal), as
            // book.db does.
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                    HistoryDatabase.class, PathUtil.PATH_DB + "/history.db")
                    .setJournalMode(JournalMode.TRUNCATE)
                    .build();
        }
        return INSTANCE;
    }

    public abstract SearchHistoryDao getSearchHistoryDao();
    public abstract TranslateHistoryDao geTranslateHistoryDao();

}
