/*
 * Keeps one static Room database for the Youdao word table, stored as a file under
 * PathUtil.PATH_DB. getInstance opens it lazily. newInstance closes the current instance and opens
 * a new one.
 */
package com.valdenix.dict.data.dictionary.en.local.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.valdenix.dict.data.dictionary.en.local.dao.YoudaoDao;
import com.valdenix.dict.utils.PathUtil;

public abstract class YoudaoDatabase extends RoomDatabase {
    private static YoudaoDatabase INSTANCE;

    public abstract YoudaoDao getYoudaoDao();

    public static YoudaoDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            newInstance(context);
        }
        return INSTANCE;
    }

    /**
     * Callers holding the previous instance are left with a closed database. The builder uses the
     * application context and TRUNCATE journal mode.
     */
    public static YoudaoDatabase newInstance(Context context) {
        if (INSTANCE != null) {
            INSTANCE.close();
        }
        return INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                    YoudaoDatabase.class, PathUtil.PATH_DB+"/dict_en_youdao_encrypted.db")
                .setJournalMode(JournalMode.TRUNCATE).build();
    }
}
