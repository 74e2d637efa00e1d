/*
 * Keeps one process-wide Room database for the Japanese dictionary, stored in a file with a fixed
 * name under PathUtil.PATH_DB and holding the Index and Content entities. getInstance builds the
 * database the first time it is called and returns the cached one after that. newInstance closes
 * any cached instance and replaces it, so references handed out earlier point at a closed
 * database.
 */
package com.valdenix.dict.data.dictionary.jp.local.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.valdenix.dict.data.dictionary.jp.local.dao.ValdenixJapContentDao;
import com.valdenix.dict.data.dictionary.jp.local.dao.ValdenixJapIndexDao;
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Content;
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Index;
import com.valdenix.dict.utils.PathUtil;

@Database(entities = {
        Index.class,
        Content.class
}, version = 1, exportSchema = false)
public abstract class ValdenixJapDatabase extends RoomDatabase {

    // Shared by getInstance and newInstance; it is replaced only through newInstance.
    private static ValdenixJapDatabase INSTANCE;

    public static ValdenixJapDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            newInstance(context);
        }

        return INSTANCE;
    }

    public static ValdenixJapDatabase newInstance(Context context) {
        if(INSTANCE != null) {
            INSTANCE.close();
        }

        final String absolutePath = PathUtil.PATH_DB + "/dict_jp_valdenix_encrypted.db";
        // The application context keeps this static reference from holding an Activity, and
        // TRUNCATE journal mode avoids the write-ahead log files.
        return INSTANCE = Room
                .databaseBuilder(context.getApplicationContext(), ValdenixJapDatabase.class, absolutePath)
                .setJournalMode(JournalMode.TRUNCATE)
                .build();
    }

    public abstract ValdenixJapIndexDao getIndexDao();
    public abstract ValdenixJapContentDao getContentDao();
}
