/*
 * Serves full word entries by id and index lists by text, checking an in-memory cache, then the
 * local source, then the remote source. Both lookups run the same chain: a cache hit answers at
 * once, a local error moves on to remote, and a remote error reaches the caller's error. Each
 * successful result is passed to the caller before it is cached, and the first value stored for a
 * key is kept.
 */
package com.valdenix.dict.data.dictionary.jp;

import android.content.Context;

import com.valdenix.dict.data.dictionary.jp.local.ValdenixJapLocalDateSource;
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.ValdenixJapWord;
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Index;
import com.valdenix.dict.data.dictionary.jp.remote.ValdenixJapRemoteDateSource;
import com.valdenix.dict.data.dictionary.jp.source.ValdenixJapDateSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ValdenixJapRepository implements ValdenixJapDateSource {

    private static ValdenixJapRepository INSTANCE;

    private ValdenixJapRemoteDateSource remoteDateSoucre;
    private ValdenixJapLocalDateSource localDateSoucre;

    /**
     * Word entries keyed by id; only non-null words are stored.
     */
    private Map<String, ValdenixJapWord> wordCache;
    /**
     * Index lists keyed by search text. Empty lists are stored too, so a text that once found
     * nothing keeps returning the empty list without a new query.
     */
    private Map<String, List<Index>> indexCache;

    private ValdenixJapRepository(Context context) {
        wordCache = new HashMap<>();
        indexCache = new HashMap<>();
        remoteDateSoucre = ValdenixJapRemoteDateSource.getInstance(context);
        localDateSoucre = ValdenixJapLocalDateSource.getInstance(context);
    }

    /**
     * Lazily creates one shared instance; later calls ignore their context.
     */
    public static ValdenixJapRepository getInstance(Context context){
        if (INSTANCE == null){
            INSTANCE = new ValdenixJapRepository(context);
        }
        return INSTANCE;
    }

    @Override
    public void getWord(String id, GetWordCallback callback) {
        // A hit answers synchronously on the caller's thread, with no call to either source.
        if (wordCache.containsKey(id)){
            callback.onload(wordCache.get(id));
        }else {
            getWordFromLocalDateSource(id, callback);
        }
    }

    /**
     * The last step of the word chain, reached only after a local error; its error goes straight
     * to the caller.
     */
    private void getWordFromRemoteDateSource(String id, GetWordCallback callback){
        remoteDateSoucre.getWord(id, new GetWordCallback() {
            @Override
            public void onload(ValdenixJapWord word) {
                callback.onload(word);
                refreshWordCache(id, word);
            }

            @Override
            public void error() {
                callback.error();
            }
        });
    }

    /**
     * The first source tried on a cache miss. Any local failure, such as a missing database file
     * or no matching row, retries remote.
     */
    private void getWordFromLocalDateSource(String id, GetWordCallback callback){
        localDateSoucre.getWord(id, new GetWordCallback() {
            @Override
            public void onload(ValdenixJapWord obj) {
                callback.onload(obj);
                refreshWordCache(id, obj);
            }

            @Override
            public void error() {
                getWordFromRemoteDateSource(id, callback);
            }
        });
    }

    @Override
    public void getWordIndex(String text, GetWordIndexCallback callback) {
        if (indexCache.containsKey(text)){
            callback.onload(indexCache.get(text));
        }else {
            getWordIndexFromLocalDateSource(text, callback);
        }
    }

    /**
     * Mirrors the word chain for index lists: it is reached after a local error, and its error
     * ends the chain.
     */
    private void getWordIndexFromRemoteDateSource(String text, GetWordIndexCallback callback){
        remoteDateSoucre.getWordIndex(text, new GetWordIndexCallback() {
            @Override
            public void onload(List<Index> indexList) {
                callback.onload(indexList);
                refreshWordIndexCache(text, indexList);
            }

            @Override
            public void error() {
                callback.error();
            }
        });
    }

    private void getWordIndexFromLocalDateSource(String text, GetWordIndexCallback callback){
        localDateSoucre.getWordIndex(text, new GetWordIndexCallback() {
            @Override
            public void onload(List<Index> indexList) {
                callback.onload(indexList);
                refreshWordIndexCache(text, indexList);
            }

            @Override
            public void error() {
                getWordIndexFromRemoteDateSource(text, callback);
            }
        });
    }

    /**
     * Keeps the first non-null word for each id; later results for the same id are delivered but
     * not stored.
     */
    private void refreshWordCache(String id, ValdenixJapWord word){
        if (word != null && !wordCache.containsKey(id)){
            wordCache.put(id, word);
        }
    }

    private void refreshWordIndexCache(String text, List<Index> indexList){
        if (text != null && !indexCache.containsKey(text)){
            indexCache.put(text, indexList);
        }
    }
}
