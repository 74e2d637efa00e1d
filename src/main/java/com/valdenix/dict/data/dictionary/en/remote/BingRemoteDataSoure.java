/*
 * Looks up one English word by exact match in the WORD_EN_BING Parse class, and calls the Bing
 * crawler when that lookup fails. A stored row reaches the callback directly. A scraped result is
 * built on a new thread, and its outcome is posted to the main looper.
 */
package com.valdenix.dict.data.dictionary.en.remote;

import android.os.Handler;
import android.os.Looper;

import com.valdenix.dict.data.crawler.dict.en.Bing;
import com.valdenix.dict.data.dictionary.en.local.entity.BingWord;
import com.valdenix.dict.data.dictionary.en.source.BingDataSource;
import com.parse.ParseObject;
import com.parse.ParseQuery;

public class BingRemoteDataSoure implements BingDataSource {

    private static BingRemoteDataSoure INSTANCE;

    public static BingRemoteDataSoure getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BingRemoteDataSoure();
        }
        return INSTANCE;
    }

    private BingRemoteDataSoure() {
    }

    @Override
    public void getWord(final String keywords, final GetWordCallback callback) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("WORD_EN_BING");
        query.whereEqualTo("word", keywords);
        // getFirstInBackground reports an exception both when no row matches and when the query
        // fails, so either case takes the crawler path.
        query.getFirstInBackground((object, e) -> {
            if (e != null) {
                new Thread(() -> {
                    BingWord bingWord = new Bing(keywords).getBingWord();
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // A null BingWord, or one whose word is empty, is reported as onError
                        // instead of an empty entry.
                        if (bingWord != null && !bingWord.getWord().equals("")) {
                            callback.onLoad(bingWord);
                        } else {
                            callback.onError();
                        }
                    });
                }).start();
            } else {
                // A stored row is wrapped as is, with no crawler call.
                callback.onLoad(new BingWord(object));
            }
        });
    }
}
