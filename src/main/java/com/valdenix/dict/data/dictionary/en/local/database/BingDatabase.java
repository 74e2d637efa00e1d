/*
 * Keeps one process-wide Room handle for the dict_en_bing_encrypted.db file under
 * PathUtil.PATH_DB. getInstance opens it on first use, and newInstance closes any open handle
 * before building a fresh one, with journaling fixed to TRUNCATE.
 */
package com.valdenix.dict.data.dictionary.en.local.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.valdenix.dict.data.dictionary.en.local.dao.BingDao;
import com.valdenix.dict.utils.PathUtil;

public abstract class BingDatabase extends RoomDatabase {

    private static BingDatabase INSTANCE;

    public abstract BingDao getBingDao();

    public static synchronized BingDatabase getInstance(Context context) {
        if (INSTANCE == null)
            return newInstance(context);
        return INSTANCE;
    }

    /**
     * Any handle that getInstance returned earlier is closed here, so callers must fetch the
     * handle again afterwards. The nested getInstance call can take the lock again because Java
     * monitors are reentrant.
     */
    public static synchronized BingDatabase newInstance(Context context) {
        if (INSTANCE != null)
            getInstance(context).close(); //  关闭先前打开的数据库

        INSTANCE = Room.databaseBuilder(
                context.getApplicationContext(),
                BingDatabase.class,
                PathUtil.PATH_DB + "/dict_en_bing_encrypted.db")
                .setJournalMode(JournalMode.TRUNCATE)
                .build();

        return INSTANCE;
    }
}
