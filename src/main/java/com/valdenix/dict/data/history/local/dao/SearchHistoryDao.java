/*
 * Room DAO for the search history table: lists and clears rows by language, inserts, updates and
 * deletes single rows, and looks up one row by word id or by word.
 */
package com.valdenix.dict.data.history.local.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.valdenix.dict.data.history.local.entity.SearchHistory;

import java.util.List;

@Dao
public abstract class SearchHistoryDao {

    //------------------------------------------- search history ---------------------------------------------

    @Query("SELECT * FROM " + SearchHistory.TABLE_NAME + " WHERE " + SearchHistory.COLUMN_NAME_LANGUAGE + " = :var" + " ORDER BY "
            + SearchHistory.COLUMN_NAME_LAST_SEARCH_TIME + " DESC")
    public abstract List<SearchHistory> getSearchHistories(String var);

    /**
     * With IGNORE, a row whose key conflicts with an existing one is skipped, and Room returns -1
     * for it instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long addHistory(SearchHistory history);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long[] addSearchHistories(List<SearchHistory> histories);

    /**
     * Deletes by primary key and returns how many rows were removed, so the result is 0 or 1.
     */
    @Delete
    public abstract int deleteHistpry(SearchHistory  history);

    @Query("DELETE FROM " + SearchHistory.TABLE_NAME + " WHERE " + SearchHistory.COLUMN_NAME_LANGUAGE + " = :var")
    public abstract void deleteAllHistpry(String var);

    /**
     * Returns null when no row matches, which HistoryRepository treats as a first search.
     */
    @Query("SELECT * FROM search_hitory WHERE word_id = :var")
    public abstract SearchHistory getJpSearchHistory(String var);

    @Query("SELECT * FROM search_hitory WHERE word = :var")
    public abstract SearchHistory getEnSerachHistory(String var);

    @Update
    public abstract void updateHistpry(SearchHistory history);
}
