/*
 * Loads a ValdenixEnWord through an in-memory map, then a local source, then a remote source. A
 * map hit answers at once. A miss asks the local source, and only its onError moves to the remote
 * source, which is used only when NetworkUtil reports the network usable; otherwise the caller
 * gets onError. Non-null words from either source are stored under the exact keywords string for
 * the life of the singleton.
 */
package com.valdenix.dict.data.dictionary.en;

import android.content.Context;

import com.valdenix.dict.data.dictionary.en.local.ValdenixEnLoaclDataSource;
import com.valdenix.dict.data.dictionary.en.local.entity.ValdenixEnWord;
import com.valdenix.dict.data.dictionary.en.remote.ValdenixEnRemoteDataSource;
import com.valdenix.dict.data.dictionary.en.source.ValdenixEnDateSource;
import com.valdenix.dict.utils.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

public class ValdenixEnRepository implements ValdenixEnDateSource {
    private static ValdenixEnRepository INSTANCE = null;

    private ValdenixEnLoaclDataSource localDataSource = null;
    private ValdenixEnRemoteDataSource remoteDataSource = null;
    /**
     * The map is final and created at declaration, so it exists before the constructor fetches the
     * sources and is never replaced.
     */
    private final Map<String, ValdenixEnWord> cachedWord = new HashMap<>();

    private ValdenixEnRepository(Context context) {
        localDataSource = ValdenixEnLoaclDataSource.getInstance(context);
        remoteDataSource = ValdenixEnRemoteDataSource.getInstance(context);
    }

    /**
     * Lazily creates one shared instance; unlike the other sources, the remote source here also
     * receives the first caller's context.
     */
    public static ValdenixEnRepository getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ValdenixEnRepository(context);
        }
        return INSTANCE;
    }

    @Override
    public void getWord(final String keywords, final GetWordCallback callback) {

        // A hit calls onLoad synchronously; for example, a second lookup of "house" after a
        // successful one never reaches the local source.
        if (cachedWord != null && cachedWord.containsKey(keywords)) {
            callback.onLoad(cachedWord.get(keywords));
            return;
        }
        getFromLocalDataSource(keywords, callback);
    }

    private void getFromLocalDataSource(final String keywords, final GetWordCallback callback){
        localDataSource.getWord(keywords, new GetWordCallback() {
            @Override
            public void onLoad(ValdenixEnWord word) {
                refreshCache(keywords, word);
                callback.onLoad(word);
            }

            @Override
            public void onError() {
                // A local failure is not passed on; the remote tier gets a chance first.
                getFromRemoteDataSource(keywords, callback);
            }
        });
    }

    private void getFromRemoteDataSource(String keywords, final GetWordCallback callback){

        // When the network is not usable the caller receives onError directly, with no remote
        // request made.
        if (!NetworkUtil.isUsable()) {
            callback.onError();
            return;
        }
        remoteDataSource.getWord(keywords, new GetWordCallback() {
            @Override
            public void onLoad(ValdenixEnWord word) {
                refreshCache(keywords, word);
                callback.onLoad(word);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });

    }

    /**
     * Only non-null words are stored, so a null result is retried from the sources on the next
     * lookup of that key.
     */
    private void refreshCache(String key, ValdenixEnWord word){

        if (word !=null){
            cachedWord.put(key, word);
        }
    }
}
