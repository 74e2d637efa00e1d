package com.valdenix.dict.data.book.local.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.valdenix.dict.data.book.local.entity.Book;

import java.util.List;

/**
 * Room DAO for the Book table. Every lookup is filtered by language ("en" or "jp").
 */
@Dao
public abstract class BookDao {

    @Query("SELECT * FROM " + Book.TABLE_NAME + " WHERE language = :language")
    public abstract List<Book> getBookList(String language);

    /**
     * Books of one class. Class id 0 ("all") is handled by the repository, not here.
     */
    @Query("SELECT * FROM " + Book.TABLE_NAME + " WHERE classId = :classId AND language = :language")
    public abstract List<Book> getBookList(int classId, String language);

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM " + Book.TABLE_NAME + " WHERE id = :id AND language = :language")
    public abstract Book getBook(int id, String language);

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM " + Book.TABLE_NAME + " WHERE name = :name AND language = :language")
    public abstract Book getBook(String name, String language);

    /**
     * Returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    public abstract long createBook(Book book);

    /**
     * Deletes by primary key and returns the number of rows removed.
     */
    @Delete
    public abstract int deleteBook(Book book);

    /**
     * Updates the row that has the same primary key and returns the number of rows changed.
     */
    @Update
    public abstract int updateBook(Book book);

    @Delete
    public abstract void deleteBooks(List<Book> books);
}
