/*
 * Declares a text search whose results arrive through onLoad as a BaseItem list, or as onError.
 */
package com.valdenix.dict.data.dictionary.en.source;

import com.valdenix.dict.utils.rvHelper.BaseItem;

import java.util.List;

public interface SearchEnDataSource {

    interface SearchResultCallback {
        void onLoad(List<BaseItem> results);
        void onError();
    }

    void getSearchResult(String text, SearchResultCallback callback);
}
