/*
 * Declares a callback-based ValdenixEnWord lookup by id, answered through onLoad with the word or
 * onError.
 */
package com.valdenix.dict.data.dictionary.en.source;

import com.valdenix.dict.data.dictionary.en.local.entity.ValdenixEnWord;

public interface ValdenixEnDateSource {
    interface GetWordCallback {
        void onLoad(ValdenixEnWord word);
        void onError();
    }

    void getWord(String id, GetWordCallback callback);
}
