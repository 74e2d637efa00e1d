/*
 * Declares the contract for reading Japanese words. getWord fetches one word by id, getWordIndex
 * lists index entries for a spelling, and each reports through its own callback with onload or
 * error.
 */
package com.valdenix.dict.data.dictionary.jp.source;

import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.ValdenixJapWord;
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Index;

import java.util.List;

public interface ValdenixJapDateSource {

    interface GetWordCallback{
        void onload(ValdenixJapWord word);

        void error();
    }

    void getWord(String wordId, GetWordCallback callback);


    interface GetWordIndexCallback{
        void onload(List<Index> index);

        void error();
    }

    void getWordIndex(String word, GetWordIndexCallback callback);
}
