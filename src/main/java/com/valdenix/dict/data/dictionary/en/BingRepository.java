/*
 * Looks up a word through three tiers: an in-memory map, then a local source, then a remote
 * source. A map hit answers at once. On a miss the local source is asked, and only its onError
 * moves on to the remote source, which is tried only when NetworkUtil reports the network usable.
 * Non-null words from either source are stored under the exact keywords string, and entries are
 * never removed.
 */
package com.valdenix.dict.data.dictionary.en;

import android.content.Context;

import com.valdenix.dict.data.dictionary.en.local.BingLocalDataSource;
import com.valdenix.dict.data.dictionary.en.local.entity.BingWord;
import com.valdenix.dict.data.dictionary.en.remote.BingRemoteDataSoure;
import com.valdenix.dict.data.dictionary.en.source.BingDataSource;
import com.valdenix.dict.utils.NetworkUtil;

import java.util.HashMap;

public class BingRepository implements BingDataSource {

    private static BingRepository INSTANCE = null;
    private BingLocalDataSource loaclDataSoucre = null;
    private BingRemoteDataSoure remoteDataSoucre = null;
    private HashMap<String, BingWord> cachedWord;

    private BingRepository(Context context) {
        loaclDataSoucre = BingLocalDataSource.getInstance(context);
        remoteDataSoucre = BingRemoteDataSoure.getInstance();
        cachedWord = new HashMap<>();
    }

    /**
     * Lazily creates one shared instance; the context given on later calls is ignored, because the
     * first call already built the sources.
     */
    public static BingRepository getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new BingRepository(context);
        }
        return INSTANCE;
    }

    @Override
    public void getWord(final String keywords, final GetWordCallback callback) {


        // A hit calls onLoad synchronously before getWord returns. For example, once "apple" has
        // loaded, looking it up again touches neither source.
        if (cachedWord != null && cachedWord.containsKey(keywords)) {

            callback.onLoad(cachedWord.get(keywords));
            return;
        }
        getFromLocalDataSource(keywords, callback);
    }

    private void getFromLocalDataSource(final String keywords, final GetWordCallback callback) {
        loaclDataSoucre.getWord(keywords, new GetWordCallback() {
            @Override
            public void onLoad(BingWord word) {
                refreshCache(keywords, word);
                callback.onLoad(word);
            }

            @Override
            public void onError() {
                getFromRemoteDataSource(keywords, callback);
            }
        });
    }

    private void getFromRemoteDataSource(final String keywords, final GetWordCallback callback) {
        // Without a usable network the caller gets onError straight away, and no remote request is
        // made.
        if (!NetworkUtil.isUsable()) {
            callback.onError();
            return;
        }
        remoteDataSoucre.getWord(keywords, new GetWordCallback() {
            @Override
            public void onLoad(BingWord word) {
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
     * A null word still reaches the caller but is not stored, so the next lookup of the same key
     * asks the sources again.
     */
    private void refreshCache(String key, BingWord word) {

        if (word != null) {
            cachedWord.put(key, word);
        }
    }

}
