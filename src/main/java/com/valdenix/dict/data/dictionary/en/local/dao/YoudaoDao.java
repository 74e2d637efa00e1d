package com.valdenix.dict.data.dictionary.en.local.dao;

import com.valdenix.dict.data.dictionary.en.local.entity.YoudaoWord;

/**
 * Single-word lookup in a separate dict table whose columns differ from ValdenixEnWord.
 */
public abstract class YoudaoDao {

    /**
     * Returns null when no word matches.
     */
    public abstract YoudaoWord getWord(String keywords);

}
