/*
 * Holds a single shared Room handle for the dict_en_ciba_encrypted.db file under PathUtil.PATH_DB.
 * getInstance builds it lazily, and newInstance replaces it after closing the old one, always with
 * TRUNCATE journaling.
 */
package com.valdenix.dict.data.dictionary.en.local.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.valdenix.dict.data.dictionary.en.local.dao.CibaDao;
import com.valdenix.dict.utils.PathUtil;

public abstract class CibaDatabase extends RoomDatabase {

    private static CibaDatabase INSTANCE;

    public abstract CibaDao getCibaDao();

    public static synchronized CibaDatabase getInstance(Context context) {
        if (INSTANCE == null)
            return newInstance(context);
        return INSTANCE;
    }

    /**
     * Closing the previous INSTANCE invalidates every reference handed out before this call. Both
     * methods lock on the class, so a concurrent getInstance waits until the new handle is
     * assigned.
     */
    public static synchronized CibaDatabase newInstance(Context context) {
        if (INSTANCE != null)
            getInstance(context).close(); //  关闭先前打开的数据库

        INSTANCE = Room.databaseBuilder(
                context.getApplicationContext(),
                CibaDatabase.class,
                PathUtil.PATH_DB + "/dict_en_ciba_encrypted.db")
                .setJournalMode(JournalMode.TRUNCATE)
                .build();

        return INSTANCE;
    }
}
