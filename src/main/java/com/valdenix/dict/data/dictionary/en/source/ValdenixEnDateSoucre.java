/*
 * Contract for fetching an English word by id; the callback receives either the loaded entry or a
 * bare error signal.
 */
package com.valdenix.dict.data.dictionary.en.source;

import com.valdenix.dict.data.dictionary.en.local.entity.ValdenixEnWord;

public interface ValdenixEnDateSoucre {

    void getWord(String wordId,GetWordCallback callback);

    interface GetWordCallback{
        void onLoad(ValdenixEnWord word);
        void onError();
    }

}
