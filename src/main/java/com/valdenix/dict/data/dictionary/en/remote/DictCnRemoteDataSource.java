/*
 * Looks up one English word by exact match in the WORD_EN_DICT_CN Parse class, and falls back to
 * the DictCn crawler when the query fails. The callback is typed to DictCnWord, so both paths hand
 * it the same entry type. The crawler result is posted to the main looper from a new thread.
 */
package com.valdenix.dict.data.dictionary.en.remote;

import android.os.Handler;
import android.os.Looper;

import com.valdenix.dict.base.callback.GetWordCallback;
import com.valdenix.dict.data.crawler.dict.en.DictCn;
import com.valdenix.dict.data.dictionary.en.local.entity.DictCnWord;
import com.valdenix.dict.data.dictionary.en.source.DictCnDataSource;
import com.parse.ParseObject;
import com.parse.ParseQuery;

public class DictCnRemoteDataSource implements DictCnDataSource {

    private static DictCnRemoteDataSource INSTANCE;

    public static DictCnRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DictCnRemoteDataSource();
        }
        return INSTANCE;
    }

    private DictCnRemoteDataSource() {
    }

    @Override
    public void getWord(final String keywords, final GetWordCallback<DictCnWord> callback) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("WORD_EN_DICT_CN");
        query.whereEqualTo("word", keywords);
        // An exception here covers both a missing row and a failed query, and both lead to the
        // crawler.
        query.getFirstInBackground((object, e) -> {
            if (e != null) {
                new Thread(() -> {
                    DictCnWord dictWord = new DictCn(keywords).getDictWord();
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // A null entry or an empty word string counts as not found and ends in
                        // onError.
                        if (dictWord != null && !dictWord.getWord().equals("")) {
                            callback.onLoad(dictWord);
                        } else {
                            callback.onError();
                        }
                    });
                }).start();
            } else {
                callback.onLoad(new DictCnWord(object));
            }
        });
    }
}
