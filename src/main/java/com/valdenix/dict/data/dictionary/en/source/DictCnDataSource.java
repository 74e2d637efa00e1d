/*
 * Declares a DictCnWord lookup by word text, answered through the shared generic GetWordCallback.
 */
package com.valdenix.dict.data.dictionary.en.source;

import com.valdenix.dict.base.callback.GetWordCallback;
import com.valdenix.dict.data.dictionary.en.local.entity.DictCnWord;

public interface DictCnDataSource {

    void getWord(String word, GetWordCallback<DictCnWord> callback);
}
