/*
 * Contract for Japanese word lookup, shared by the local and remote sources; results come back
 * through onload or error.
 */
package com.valdenix.dict.data.dictionary.jp.source;

import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.ValdenixJapWord;

public interface ValdenixJapDateSoucre {

    void getWord(String wordId,GetWordCallback callback);

    interface GetWordCallback{
        void onload(ValdenixJapWord word);
        void error();
    }

}
