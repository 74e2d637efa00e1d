/*
 * Declares a callback-based CibaWord lookup by id, answered through either onLoad with the word or
 * onError.
 */
package com.valdenix.dict.data.dictionary.en.source;

import com.valdenix.dict.data.dictionary.en.local.entity.CibaWord;

public interface CibaDataSource {

    interface GetWordCallback {
        void onLoad(CibaWord word);
        void onError();
    }

    void getWord(String id, GetWordCallback callback);
}
