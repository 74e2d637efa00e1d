/*
 * Keeps one process-wide Room database for the DictCn word table, stored as a file under
 * PathUtil.PATH_DB. getInstance opens it on first use. newInstance closes any current instance and
 * opens a new one.
 */
package com.valdenix.dict.data.dictionary.en.local.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.valdenix.dict.data.dictionary.en.local.dao.DictCnDao;
import com.valdenix.dict.utils.PathUtil;

public abstract class DictCnDatabase extends RoomDatabase {
    private static DictCnDatabase INSTANCE;

    public abstract DictCnDao getDictCnDao();

    public static synchronized DictCnDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            newInstance(context);
        }
        return INSTANCE;
    }

    public static synchronized DictCnDatabase newInstance(Context context) {
        if (INSTANCE != null) {
            INSTANCE.close();
        }
        // After this returns, callers still holding the previous instance have a closed database.
        // TRUNCATE journal mode makes SQLite empty the rollback journal instead of deleting it.
        return INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                    DictCnDatabase.class, PathUtil.PATH_DB+"/dict_en_dictCn_encrypted.db")
                .setJournalMode(JournalMode.TRUNCATE).build();
    }
}
