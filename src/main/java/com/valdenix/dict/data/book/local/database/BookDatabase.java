/*
 * Holds one process-wide Room database stored as book.db under PathUtil.PATH_DB, and exposes the
 * book, book-class and word-collect DAOs. getInstance builds the database lazily through
 * newInstance. newInstance closes any open instance before building a new one with the 1→2 and 2→3
 * migrations. deleteDatabaseFile closes the instance and removes the file and its journal.
 */
package com.valdenix.dict.data.book.local.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.valdenix.dict.data.book.BookRepository;
import com.valdenix.dict.data.book.local.dao.BookClassDao;
import com.valdenix.dict.data.book.local.dao.BookDao;
import com.valdenix.dict.data.book.local.dao.WordCollcetDao;
import com.valdenix.dict.utils.PathUtil;

import java.io.File;

public abstract class BookDatabase extends RoomDatabase {

    /**
     * Shared instance, replaced only by newInstance.
     */
    private static BookDatabase INSTANCE = null;


    public static synchronized BookDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            newInstance(context);
        }
        return INSTANCE;
    }

    public static synchronized BookDatabase newInstance(Context context) {
        if (INSTANCE != null) {
            INSTANCE.close();
        }

        Migrations migration = new Migrations(context);

        // TRUNCATE journal mode keeps a rollback journal named book.db-journal, which is the
        // second file deleteDatabaseFile removes.
        INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                BookDatabase.class, PathUtil.PATH_DB + "/book.db")
                .addMigrations(migration.v_1_2,migration.v_2_3)
                .setJournalMode(JournalMode.TRUNCATE)
                .build();
        return INSTANCE;
    }

    /**
     * delete database file
     */
    public static void deleteDatabaseFile() {
        if (INSTANCE != null) {
            INSTANCE.close();
        }
        File database = new File(PathUtil.PATH_DB + "/book.db");
        File databaseJournal = new File(PathUtil.PATH_DB + "/book.db-journal");
        // The journal is deleted only when the main database file exists.
        if (database.exists()) {
            database.delete();
            databaseJournal.delete();
        }
    }

    /**
     * Hands DAO setup to the book repository and does not read or replace INSTANCE itself.
     */
    public static void initDaos(Context context){
        BookRepository.getInstance(context).initDaos();
    }

    public abstract BookDao getBookDao();
    public abstract BookClassDao getBookClassDao();
    public abstract WordCollcetDao getWordCollcetDao();




}
