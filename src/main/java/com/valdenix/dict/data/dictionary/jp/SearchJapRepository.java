/*
 * Routes index searches to a remote or a local source, whichever SettingUtil.isCloudSearch puts
 * first, and falls back to the other on failure. search cleans the query and answers from an
 * in-memory map for text it has seen before. Otherwise the chosen chain ends in the caller's
 * onload or error, and non-empty results are stored in the map.
 */
package com.valdenix.dict.data.dictionary.jp;

import android.content.Context;

import com.valdenix.dict.data.dictionary.jp.local.SearchJapLocalDateSource;
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Index;
import com.valdenix.dict.data.dictionary.jp.remote.SearchJapRemoteDateSource;
import com.valdenix.dict.data.dictionary.jp.source.SearchJapDataSource;
import com.valdenix.dict.utils.NetworkUtil;
import com.valdenix.dict.utils.SettingUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchJapRepository implements SearchJapDataSource {

    private final SearchJapRemoteDateSource remoteDateSource;
    private final SearchJapLocalDateSource localDateSource;
    private Map<String, List<Index>> cachedIndexes;
    private static SearchJapRepository INSTANCE;
    private String keywords;

    /**
     * Lazily creates one shared instance, built from the first caller's context.
     */
    public static SearchJapRepository getInstance(Context context){
        if (INSTANCE == null){
            INSTANCE = new SearchJapRepository(context);
        }
        return INSTANCE;
    }

    private SearchJapRepository(Context context) {
        remoteDateSource = SearchJapRemoteDateSource.getInstance(context);
        localDateSource = SearchJapLocalDateSource.getInstance(context);
        cachedIndexes = new HashMap<>();
    }

    @Override
    public void search(String text, SearchCallback callback) {
        // Strips the SQL LIKE wildcards % and _, and maps full-width ＊ and ？ to their ASCII forms.
        text = text.replace("%", "");
        text = text.replace("_", "");
        text = text.replace("＊", "*");
        text = text.replace("？", "?");

        keywords = text;

        // A query left with only spaces, * and ?, such as " *?", fails at once.
        if (text.replace(" ", "").replace("*", "").replace("?", "").equals("")){
            callback.error();
            return;
        }

        // A cache hit answers synchronously on the caller's thread.
        if (cachedIndexes.containsKey(text)){
            callback.onload(cachedIndexes.get(text));
        }else {
            if (SettingUtil.isCloudSearch()) {
                searchFromRemote(text, callback);
            } else {
                searchFromLocal(text, callback);
            }
        }
    }

    /**
     * In cloud mode, no network, an empty list or an error all fall through to local. Otherwise
     * remote runs only after a local error, so its failures end the chain instead of looping back.
     */
    private void searchFromRemote(String text, SearchCallback callback){
        if (!NetworkUtil.isUsable()){
            if (SettingUtil.isCloudSearch()){
                searchFromLocal(text, callback);
            }else {
                callback.error();
            }
            return;
        }
        remoteDateSource.search(text, new SearchCallback() {
            @Override
            public void onload(List<Index> indexes) {
                if (indexes.isEmpty() && SettingUtil.isCloudSearch()){
                    searchFromLocal(text, callback);
                }else {
                    refreshCache(text, indexes);
                    callback.onload(indexes);
                }
            }

            @Override
            public void error() {
                if (SettingUtil.isCloudSearch()) {
                    searchFromLocal(text, callback);
                }else {
                    callback.error();
                }
            }
        });
    }

    /**
     * Local results are delivered even when empty. A local error ends the chain in cloud mode and
     * moves on to remote otherwise.
     */
    private void searchFromLocal(String text, SearchCallback callback){
        localDateSource.search(text, new SearchCallback() {
            @Override
            public void onload(List<Index> indexes) {
                refreshCache(text, indexes);
                callback.onload(indexes);
            }

            @Override
            public void error() {
                if (SettingUtil.isCloudSearch()) {
                    callback.error();
                }else {
                    searchFromRemote(text, callback);
                }
            }
        });
    }

    /**
     * Only the first non-empty list for each text is kept, so a search that found nothing is
     * retried on later calls.
     */
    private void refreshCache(String text, List<Index> indexes){
        if (!indexes.isEmpty() && !cachedIndexes.containsKey(text)){
            cachedIndexes.put(text, indexes);
        }
    }
}
