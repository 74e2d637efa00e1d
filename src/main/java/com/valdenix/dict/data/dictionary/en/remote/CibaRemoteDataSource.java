/*
 * Looks up one English word by exact match in the WORD_EN_CIBA Parse class, and calls the Ciba
 * crawler when the query fails. Stored rows go straight to onLoad as CibaWord objects. The crawler
 * runs on a new thread, and its result goes through the main looper before the callback sees it.
 */
package com.valdenix.dict.data.dictionary.en.remote;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valdenix.dict.data.crawler.dict.en.Ciba;
import com.valdenix.dict.data.dictionary.en.local.entity.CibaWord;
import com.valdenix.dict.data.dictionary.en.source.CibaDataSource;
import com.parse.ParseObject;
import com.parse.ParseQuery;

public class CibaRemoteDataSource implements CibaDataSource {

    private static CibaRemoteDataSource INSTANCE;

    public static CibaRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CibaRemoteDataSource();
        }
        return INSTANCE;
    }

    private CibaRemoteDataSource() {
    }

    @Override
    public void getWord(final String keywords, final GetWordCallback callback) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("WORD_EN_CIBA");
        query.whereEqualTo("word", keywords);
        // getFirstInBackground signals both "no row matches" and "query failed" through a non-null
        // exception, and both send the lookup to the crawler.
        query.getFirstInBackground((object, e) -> {
            if (e != null) {
                // The crawler is built and read off the calling thread. Posting to the main looper
                // then makes onLoad or onError run on the main thread.
                new Thread(() -> {
                    CibaWord cibaWord = new Ciba(keywords).getCibaWord();
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // A null CibaWord or one with an empty word (the crawler's answer for a
                        // word the site lacks or a failed fetch) counts as a miss.
                        if (cibaWord == null || TextUtils.isEmpty(cibaWord.getWord())) {
                            callback.onError();
                        } else {
                            callback.onLoad(cibaWord);
                        }
                    });
                }).start();
            } else {
                // A hit is wrapped directly, and the crawler is never created.
                callback.onLoad(new CibaWord(object));
            }
        });
    }
}
