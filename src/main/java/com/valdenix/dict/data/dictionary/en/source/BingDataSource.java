/*
 * Declares a callback-based lookup of a BingWord by id, with results reported to onLoad or
 * onError.
 */
package com.valdenix.dict.data.dictionary.en.source;

import com.valdenix.dict.data.dictionary.en.local.entity.BingWord;

public interface BingDataSource {

    interface GetWordCallback {
        void onLoad(BingWord word);
        void onError();
    }

    void getWord(String id, GetWordCallback callback);
}
