package com.valdenix.dict.data.dictionary.jp.local.dao;

import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Index;

import java.util.List;

public abstract class ValdenixJapIndexDao {


    public abstract Index getIndex(String id);


    public abstract List<Index> getIndexByText(String word);

    public abstract List<Index> getIndexByWildcard(String key);

    public abstract List<Index> getIndexByBlurry(String key);

    /**
     * wildcard is tried on word, kana and romaji, and blurry on indexExpBase and indexExpJP.
     */
    public abstract List<Index> getIndex(String wildcard, String blurry);


}
