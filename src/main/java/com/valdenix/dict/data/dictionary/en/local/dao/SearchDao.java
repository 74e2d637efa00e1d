/*
 * Declares pattern searches over the dict table that return every matching row as a
 * ValdenixEnWord, reading only seven columns.
 */
package com.valdenix.dict.data.dictionary.en.local.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.valdenix.dict.data.dictionary.en.local.entity.ValdenixEnWord;

import java.util.List;

@Dao
public abstract class SearchDao {

    @Query("select id,word,phoneticUs,phoneticUk,expCN,expEN,wordLevel from dict where word like :keywords")
    public abstract List<ValdenixEnWord> searchByWildcard(String keywords);

    /**
     * The caller supplies the LIKE patterns, wildcards included; a row matching several of the
     * four patterns is still returned once.
     */
    @Query("select id,word,phoneticUs,phoneticUk,expCN,expEN,wordLevel from dict where word like :keyword_0 or word like :keyword_1 or word like :keyword_2 or word like :keyword_3")
    public abstract List<ValdenixEnWord> searchWordByEN(String keyword_0, String keyword_1, String keyword_2, String keyword_3);

    /**
     * Matches against expCN rather than word.
     */
    @Query("select id,word,phoneticUs,phoneticUk,expCN,expEN,wordLevel from dict where expCN like :keywords")
    public abstract List<ValdenixEnWord> searchWordByCN(String keywords);

}
