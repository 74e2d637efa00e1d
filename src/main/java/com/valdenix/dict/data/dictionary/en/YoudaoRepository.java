/*
 * Looks up a single word through three tiers in order: the in-memory cacheWord map, then
 * YoudaoLocalDataSource, then YoudaoRemoteDataSource. The remote source is tried only when the
 * local lookup errors and NetworkUtil reports a usable network. A word loaded from either source
 * is cached under the raw keywords before the callback fires, so repeated lookups of the same
 * string skip both sources.
 */
package com.valdenix.dict.data.dictionary.en;

import android.content.Context;

import com.valdenix.dict.data.dictionary.en.local.YoudaoLocalDataSource;
import com.valdenix.dict.data.dictionary.en.local.entity.YoudaoWord;
import com.valdenix.dict.data.dictionary.en.remote.YoudaoRemoteDataSource;
import com.valdenix.dict.data.dictionary.en.source.YoudaoDataSource;
import com.valdenix.dict.utils.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

public class YoudaoRepository implements YoudaoDataSource {
    private static YoudaoRepository INSTANCE = null;
    private YoudaoLocalDataSource loaclDataSoucre = null;
    private YoudaoRemoteDataSource remoteDataSoucre = null;
    /**
     * Keys are the keywords exactly as passed in, with no normalization, so "Apple" and "apple"
     * are separate entries.
     */
    private Map<String, YoudaoWord> cacheWord;

    private YoudaoRepository(Context context) {
        loaclDataSoucre = YoudaoLocalDataSource.getInstance(context);
        remoteDataSoucre = YoudaoRemoteDataSource.getInstance();
        cacheWord = new HashMap<>();
    }

    public static YoudaoRepository getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new YoudaoRepository(context);
        }
        return INSTANCE;
    }

    @Override
    public void getWord(String keywords, GetWordCallback callback) {
        if (cacheWord != null && cacheWord.containsKey(keywords)) {
            callback.onLoad(cacheWord.get(keywords));
            return;
        }
        getFromLocalDataSource(keywords, callback);
    }

    private void getFromLocalDataSource(String keywords, GetWordCallback callback) {
        loaclDataSoucre.getWord(keywords, new GetWordCallback() {
            @Override
            public void onLoad(YoudaoWord word) {
                // refreshCache skips null, so a null word still reaches the caller through onLoad
                // but is not cached and is fetched again next time.
                refreshCache(keywords, word);
                callback.onLoad(word);
            }

            @Override
            public void onError() {
                getFromRemoteDataSource(keywords, callback);
            }
        });
    }

    private void getFromRemoteDataSource(String keywords, GetWordCallback callback) {
        // Without a usable network the lookup ends in onError and the remote source is never
        // called.
        if (!NetworkUtil.isUsable()) {
            callback.onError();
            return;
        }
        remoteDataSoucre.getWord(keywords, new GetWordCallback() {
            @Override
            public void onLoad(YoudaoWord word) {
                refreshCache(keywords, word);
                callback.onLoad(word);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    private void refreshCache(String key, YoudaoWord word) {
        if (word != null) {
            cacheWord.put(key, word);
        }
    }

}
