/*
 * Declares the contract for a keyword search over Japanese entries, which reports either a list of
 * Index results or a bare error.
 */
package com.valdenix.dict.data.dictionary.jp.source;

import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Index;

import java.util.List;

public interface SearchJapDataSource {

    interface SearchCallback{
        void onload(List<Index> indexes);

        void error();
    }

    void search(String keywords, SearchCallback callback);
}
