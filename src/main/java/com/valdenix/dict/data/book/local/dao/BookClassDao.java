package com.valdenix.dict.data.book.local.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.valdenix.dict.data.book.local.entity.BookClass;

import java.util.List;

/**
 * Room DAO for the BookClass table. Every lookup is filtered by language ("en" or "jp").
 */
@Dao
public abstract class BookClassDao {

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM " + BookClass.TABLE_NAME + " WHERE id = :id AND language = :language")
    public abstract BookClass getBookClass(int id, String language);

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM " + BookClass.TABLE_NAME + " WHERE name = :name AND language = :language")
    public abstract BookClass getBookClass(String name, String language);

    /**
     * Classes in their display order (position 1..n).
     */
    @Query("SELECT * FROM " + BookClass.TABLE_NAME + " WHERE language = :language ORDER BY position")
    public abstract List<BookClass> getBookClassList(String language);

    /**
     * Returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    public abstract long createBookClass(BookClass bookClass);

    /**
     * Updates the row that has the same primary key and returns the number of rows changed.
     */
    @Update
    public abstract int updateBookClass(BookClass bookClass);

    /**
     * Deletes by primary key and returns the number of rows removed.
     */
    @Delete
    public abstract int deleteBookClass(BookClass bookClass);
}
