/*
 * Declares the translation-history operations as Room annotations: insert that aborts on conflict,
 * delete and update by primary key, a full clear, a newest-first listing, and a lookup by
 * contentMD5.
 */
package com.valdenix.dict.data.history.local.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.valdenix.dict.data.history.local.entity.TranslateHistory;

import java.util.List;

@Dao
public abstract class TranslateHistoryDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    public abstract long addTranslateHistory(TranslateHistory translateHistory);

    @Delete
    public abstract int deleteTranslateHistory(TranslateHistory translateHistory);

    @Update
    public abstract void updateTranslateHistory(TranslateHistory translateHistory);

    @Query("DELETE FROM TranslateHistory")
    public abstract void deleteAllTranslateHistory();

    @Query("SELECT * FROM TranslateHistory ORDER BY createTime DESC")
    public abstract List<TranslateHistory> getTranslateHistories();

    /**
     * Returns null when no row has the given contentMD5, and only the first row when several do.
     */
    @Query("SELECT * FROM TranslateHistory WHERE contentMD5 = :contentMD5")
    public abstract TranslateHistory getTranslateHistory(String contentMD5);
}
