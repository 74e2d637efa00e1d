/*
 * Declares a single lookup returning the dict row whose word equals the keyword, as a CibaWord.
 */
package com.valdenix.dict.data.dictionary.en.local.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.valdenix.dict.data.dictionary.en.local.entity.CibaWord;

@Dao
public abstract class CibaDao {

    @Query("SELECT * FROM dict WHERE word = :keywords")
    public abstract CibaWord getWord(String keywords);

}
