/*
 * Looks up one English word by exact match in the WORD_EN_YOUDAO Parse class, and calls the Youdao
 * crawler when that query fails. A stored row goes straight to onLoad. A crawled entry is built on
 * a new thread and posted to the main looper.
 */
package com.valdenix.dict.data.dictionary.en.remote;

import android.os.Handler;
import android.os.Looper;

import com.valdenix.dict.data.crawler.dict.en.Youdao;
import com.valdenix.dict.data.dictionary.en.local.entity.YoudaoWord;
import com.valdenix.dict.data.dictionary.en.source.YoudaoDataSource;
import com.parse.ParseObject;
import com.parse.ParseQuery;

public class YoudaoRemoteDataSource implements YoudaoDataSource {

    public static YoudaoRemoteDataSource INSTANCE;

    public static YoudaoRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new YoudaoRemoteDataSource();
        }
        return INSTANCE;
    }

    private YoudaoRemoteDataSource() {
    }

    @Override
    public void getWord(final String keywords, final GetWordCallback callback) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("WORD_EN_YOUDAO");
        query.whereEqualTo("word", keywords);
        // A non-null exception covers both a missing row and a failed query, and either one
        // triggers the crawler.
        query.getFirstInBackground((object, e) -> {
            if (e != null) {
                new Thread(() -> {
                    YoudaoWord youdaoWord = new Youdao(keywords).getYoudaoWord();
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // A null YoudaoWord, or one with an empty word, means nothing was found
                        // and becomes onError.
                        if (youdaoWord != null && !youdaoWord.getWord().equals("")) {
                            callback.onLoad(youdaoWord);
                        } else {
                            callback.onError();
                        }
                    });
                }).start();
            } else {
                // A hit is wrapped directly, with no crawler call.
                callback.onLoad(new YoudaoWord(object));
            }
        });
    }
}
