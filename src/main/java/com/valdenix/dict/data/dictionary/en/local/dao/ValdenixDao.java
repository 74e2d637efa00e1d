/*
 * Declares the exact-word lookup on the dict table that yields a single ValdenixEnWord.
 */
package com.valdenix.dict.data.dictionary.en.local.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.valdenix.dict.data.dictionary.en.local.entity.ValdenixEnWord;

@Dao
public abstract class ValdenixDao {

    @Query("SELECT * FROM dict WHERE word = :keywords")
    public abstract ValdenixEnWord getWord(String keywords);

}
