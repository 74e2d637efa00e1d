/*
 * Looks up a DictCnWord through an in-memory map, then a local source, then a remote source, all
 * sharing one typed GetWordCallback. A map hit answers immediately. A miss asks the local source,
 * and its onError falls through to the remote source only when NetworkUtil says the network is
 * usable; otherwise the caller gets onError. Non-null results from either source are cached under
 * the exact keywords string and never evicted.
 */
package com.valdenix.dict.data.dictionary.en;

import android.content.Context;

import com.valdenix.dict.base.callback.GetWordCallback;
import com.valdenix.dict.data.dictionary.en.local.DictCnLocalDataSource;
import com.valdenix.dict.data.dictionary.en.local.entity.DictCnWord;
import com.valdenix.dict.data.dictionary.en.remote.DictCnRemoteDataSource;
import com.valdenix.dict.data.dictionary.en.source.DictCnDataSource;
import com.valdenix.dict.utils.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

public class DictCnRepository implements DictCnDataSource {

    private static DictCnRepository INSTANCE;
    private DictCnRemoteDataSource remoteDataSource;
    private Map<String, DictCnWord> cachedWord;
    private DictCnLocalDataSource localDataSource;

    /**
     * Lazily creates one shared instance; the context matters only on the first call, which builds
     * both sources.
     */
    public static DictCnRepository getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new DictCnRepository(context);
        }
        return INSTANCE;
    }

    private DictCnRepository(Context context) {
        remoteDataSource = DictCnRemoteDataSource.getInstance();
        localDataSource = DictCnLocalDataSource.getInstance(context);
        cachedWord = new HashMap<>();
    }

    @Override
    public void getWord(String keywords, GetWordCallback<DictCnWord> callback) {

        // The cache is checked first, so a hit calls onLoad synchronously and skips both sources
        // entirely.
        if (cachedWord.containsKey(keywords)) {
            callback.onLoad(cachedWord.get(keywords));
            return;
        }
        getFromLocalDataSource(keywords, callback);

    }

    private void getFromRemoteDataSource(final String keywords, final GetWordCallback<DictCnWord> callback) {

        // The network check comes before the remote request, so offline lookups that the local
        // source cannot answer end in onError without trying the remote source.
        if (!NetworkUtil.isUsable()) {
            callback.onError();
            return;
        }
        remoteDataSource.getWord(keywords, new GetWordCallback<DictCnWord>() {
            @Override
            public void onLoad(DictCnWord word) {
                refreshCache(keywords, word);
                callback.onLoad(word);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    private void getFromLocalDataSource(final String keywords, final GetWordCallback<DictCnWord> callback) {

        localDataSource.getWord(keywords, new GetWordCallback<DictCnWord>() {
            @Override
            public void onLoad(DictCnWord word) {
                // Caching here means a word found locally once is served from memory on every
                // later lookup with the same keywords string.
                refreshCache(keywords, word);
                callback.onLoad(word);
            }

            @Override
            public void onError() {
                // A local failure is not reported to the caller; the remote source gets the
                // request instead.
                getFromRemoteDataSource(keywords, callback);
            }
        });
    }

    /**
     * Null words are not cached. For example, a null result for "run" is still delivered, but the
     * next "run" lookup queries the sources again.
     */
    private void refreshCache(String key, DictCnWord word) {
        if (word != null) {
            cachedWord.put(key, word);
        }
    }
}
