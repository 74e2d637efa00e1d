/*
 * Declares a YoudaoWord lookup keyed by text rather than id, answered through onLoad or onError.
 */
package com.valdenix.dict.data.dictionary.en.source;

import com.valdenix.dict.data.dictionary.en.local.entity.YoudaoWord;

public interface YoudaoDataSource {

    interface GetWordCallback {
        void onLoad(YoudaoWord word);
        void onError();
    }

    void getWord(String text, GetWordCallback callback);
}
