/*
 * Resolves a word through an in-memory map, then a local source, then a remote source. A map miss
 * asks the local source, and only its onError triggers the remote request, which here is sent with
 * no network check. Words loaded from either source are kept under the exact keywords string for
 * the life of the instance, so the map grows with each distinct word.
 */
package com.valdenix.dict.data.dictionary.en;

import android.content.Context;

import com.valdenix.dict.data.dictionary.en.local.CibaLocalDataSource;
import com.valdenix.dict.data.dictionary.en.local.entity.CibaWord;
import com.valdenix.dict.data.dictionary.en.remote.CibaRemoteDataSource;
import com.valdenix.dict.data.dictionary.en.source.CibaDataSource;

import java.util.HashMap;
import java.util.Map;

public class CibaRepository implements CibaDataSource {

    private static CibaRepository INSTANCE;
    private CibaLocalDataSource localDataSource;
    private CibaRemoteDataSource remoteDataSource;
    private Map<String, CibaWord> cachedWord;

    /**
     * Lazily creates one shared instance; later calls reuse it and ignore their context argument.
     */
    public static CibaRepository getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new CibaRepository(context);
        }
        return INSTANCE;
    }

    private CibaRepository(Context context) {
        cachedWord = new HashMap<>();
        remoteDataSource = CibaRemoteDataSource.getInstance();
        localDataSource = CibaLocalDataSource.getInstance(context);
    }

    @Override
    public void getWord(final String keywords, final GetWordCallback callback) {
        // A hit answers synchronously. Keys are compared exactly, so "Apple" and "apple" are
        // separate entries that each trigger their own lookup.
        if (cachedWord.containsKey(keywords)) {
            callback.onLoad(cachedWord.get(keywords));
            return;
        }
        getWordFromLocalDataSourde(keywords, callback);

    }

    private void getWordFromRemoteDataSourde(final String keywords, final GetWordCallback callback) {

        remoteDataSource.getWord(keywords, new GetWordCallback() {
            @Override
            public void onLoad(CibaWord word) {
                refreshCache(keywords, word);
                callback.onLoad(word);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });

    }

    private void getWordFromLocalDataSourde(final String keywords, final GetWordCallback callback) {

        localDataSource.getWord(keywords, new GetWordCallback() {
            @Override
            public void onLoad(CibaWord word) {
                // The local result goes into the map directly, while remote results first pass the
                // null check in refreshCache.
                cachedWord.put(keywords, word);
                callback.onLoad(word);
            }

            @Override
            public void onError() {
                getWordFromRemoteDataSourde(keywords, callback);
            }
        });

    }

    /**
     * Only non-null words are stored, so a null remote result reaches the caller but is looked up
     * again next time.
     */
    private void refreshCache(String keywords, CibaWord word) {

        if (word != null) {
            cachedWord.put(keywords, word);
        }
    }
}
