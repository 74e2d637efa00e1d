package com.valdenix.dict.data.dictionary.en.local.database;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.valdenix.dict.data.dictionary.en.local.dao.ValdenixDao;
import com.valdenix.dict.data.dictionary.en.local.dao.SearchDao;
import com.valdenix.dict.utils.ConvertUtil;
import com.valdenix.dict.utils.PathUtil;

public abstract class ValdenixDatabase extends RoomDatabase {

    private static ValdenixDatabase INSTANCE;

    public abstract ValdenixDao getValdenixDao();

    public abstract SearchDao getSearchDao();

    public static synchronized ValdenixDatabase getInstance(Context context) {
        if (INSTANCE == null)
            return newInstance(context);
        return INSTANCE;
    }

    /**
     * Closes any open instance first, so references returned earlier must not be used after this
     * call.
     */
    public static synchronized ValdenixDatabase newInstance(Context context) {
        if (INSTANCE != null)
            getInstance(context).close(); // 关闭先前打开的数据库

        // A non-empty ConvertUtil.MAP_VALDENIX_EN selects the plain file, and null or empty selects
        // the encrypted one. The choice is made only here, so a later change to that value takes
        // effect only after newInstance runs again.
        String path = PathUtil.PATH_DB +
                (!TextUtils.isEmpty(ConvertUtil.MAP_VALDENIX_EN) ?
                        "/dict_en_valdenix.db" :
                        "/dict_en_valdenix_encrypted.db");


        INSTANCE = Room.databaseBuilder(
                context.getApplicationContext(),
                ValdenixDatabase.class,
                path)
                .setJournalMode(JournalMode.TRUNCATE)
                .build();

        return INSTANCE;
    }
}
