/*
 * Serves English search results for a keyword string. It normalizes the keywords, answers from an
 * in-memory map when it can, and otherwise asks either the remote or the local source, depending
 * on SettingUtil.isCloudSearch(). On error each path falls back to the other. A remote error goes
 * to the local path, and a local error goes straight to remoteDataSource with the caller's
 * callback, so the chain ends after at most one hop each way. Results that come back through the
 * wrapped callbacks are reordered by handleSearchResult when TextUtil.isLetter reports false. They
 * are then stored in cachedResult under the normalized keywords and read back from that map for
 * the caller.
 */
package com.valdenix.dict.data.dictionary.en;

import android.content.Context;

import com.valdenix.dict.R;
import com.valdenix.dict.data.dictionary.en.local.SearchEnLocalDateSource;
import com.valdenix.dict.data.dictionary.en.remote.SearchEnRemoteDateSource;
import com.valdenix.dict.data.dictionary.en.source.SearchEnDataSource;
import com.valdenix.dict.module.home.menus.search.items.ResultEn2EnItem;
import com.valdenix.dict.utils.NetworkUtil;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.utils.TextUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchEnRepository implements SearchEnDataSource {
    /**
     * Created lazily by getInstance; the Context passed on the first call builds both data
     * sources, and contexts passed later are ignored.
     */
    private static SearchEnRepository INSTANCE = null;
    private final SearchEnLocalDateSource localDataSource;
    private final SearchEnRemoteDateSource remoteDataSource;
    /**
     * Keyed by normalized keywords and holding the very list handed to refreshCache, so a later
     * append for the same key also changes the list an earlier caller received.
     */
    private Map<String, List<BaseItem>> cachedResult;

    public static SearchEnRepository getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new SearchEnRepository(context);
        }
        return INSTANCE;
    }

    private SearchEnRepository(Context context) {
        localDataSource = SearchEnLocalDateSource.getInstance(context);
        remoteDataSource = SearchEnRemoteDateSource.getInstance(context);
        cachedResult = new HashMap<>();
    }

    @Override
    public void getSearchResult(String keywords, SearchResultCallback callback) {
        // % and _ are dropped, and the full-width ＊ and ？ become * and ?, so for example "a_b？" is
        // searched and cached as "ab?".
        keywords = keywords.replace("%", "").replace("_", "").replace("＊", "*").replace("？", "?");
        // Input made only of spaces and wildcards, such as " * ?", or left empty by the step
        // above, is rejected before the cache or any source is touched.
        if (keywords.replace(" ", "").replace("*", "").replace("?", "").equals("")) {
            callback.onError();
            return;
        }
        // A hit returns the stored list as it was cached, already reordered if that applied; a
        // miss goes to the source chosen by the cloud-search setting.
        if (cachedResult != null && cachedResult.containsKey(keywords)) {
            if (callback != null) {
                callback.onLoad(cachedResult.get(keywords));
            }
            return;
        }
        if (SettingUtil.isCloudSearch()) {
            getFromRemoteDataSource(keywords, callback);
        } else {
            getFromLocalDataSource(keywords, callback);
        }
    }

    private void getFromRemoteDataSource(String keywords, SearchResultCallback callback) {
        // With no usable network the remote source is not asked, and the local path handles the
        // query, including its own fallback.
        if (!NetworkUtil.isUsable()) {
            getFromLocalDataSource(keywords, callback);
            return;
        }
        remoteDataSource.getSearchResult(keywords, new SearchResultCallback() {
            @Override
            public void onLoad(final List<BaseItem> wordList) {
                List<BaseItem> newList = wordList;
                if (!TextUtil.isLetter(keywords)) {
                    newList = handleSearchResult(keywords, wordList);
                }
                // refreshCache ignores null or empty lists, so unless an entry already exists for
                // these keywords, cachedResult.get returns null and the caller receives null.
                refreshCache(keywords, newList);
                if (callback != null) {
                    callback.onLoad(cachedResult.get(keywords));
                }
            }

            @Override
            public void onError() {
                // A remote failure retries locally; if that also fails, the local error handler
                // goes back to the remote source once more without wrapping.
                getFromLocalDataSource(keywords, callback);
            }
        });
    }

    private void getFromLocalDataSource(String keywords, SearchResultCallback callback) {
        localDataSource.getSearchResult(keywords, new SearchResultCallback() {
            @Override
            public void onLoad(List<BaseItem> wordList) {
                List<BaseItem> newList = wordList;
                if (!TextUtil.isLetter(keywords)) {
                    newList = handleSearchResult(keywords, wordList);
                }
                refreshCache(keywords, newList);
                if (callback != null) {
                    callback.onLoad(cachedResult.get(keywords));
                }
            }

            @Override
            public void onError() {
                // The caller's own callback is passed on here, so a result from this hop is
                // neither reordered nor cached.
                remoteDataSource.getSearchResult(keywords, callback);
            }
        });
    }

    /**
     * Null or empty lists are never stored. For an existing key the new items are appended in
     * place to the cached list, and a key mapped to null is left unchanged.
     */
    private void refreshCache(String keywords, List<BaseItem> wordList) {
        if (wordList == null || wordList.size() == 0) {
            return;
        }
        if (cachedResult.containsKey(keywords)) {
            if (cachedResult.get(keywords) != null) {
                cachedResult.get(keywords).addAll(wordList);
            }
        } else {
            cachedResult.put(keywords, wordList);
        }
    }


    /**
     * 非字母关键词的搜索结果中，释义里以独立词条出现关键词的条目优先展示
     */
    private List<BaseItem> handleSearchResult(String keywords, List<BaseItem> wordList) {
        // The 18 patterns are every combination of a leading ". ", "，" or "；", the keyword with or
        // without a trailing "的", and a closing "\n", "，" or "；". For keyword "苹果", "n. 苹果；苹果树\n"
        // matches ". 苹果；", while "n. 苹果树\n" matches none because 树 follows the keyword.
        final String ENDOT_KEYWORDS_N = ". " + keywords + "\n";
        final String ENDOT_KEYWORDS_COMMA = ". " + keywords + "，";
        final String ENDOT_KEYWORDS_SEMI = ". " + keywords + "；";
        final String COMMA_KEYWORDS_N = "，" + keywords + "\n";
        final String COMMA_KEYWORDS_COMMA = "，" + keywords + "，";
        final String COMMA_KEYWORDS_SEMI = "，" + keywords + "；";
        final String SEMI_KEYWORDS_N = "；" + keywords + "\n";
        final String SEMI_KEYWORDS_COMMA = "；" + keywords + "，";
        final String SEMI_KEYWORDS_SEMI = "；" + keywords + "；";
        final String ENDOT_KEYWORDS_DE_N = ". " + keywords + "的\n";
        final String ENDOT_KEYWORDS_DE_COMMA = ". " + keywords + "的，";
        final String ENDOT_KEYWORDS_DE_SEMI = ". " + keywords + "的；";
        final String COMMA_KEYWORDS_DE_N = "，" + keywords + "的\n";
        final String COMMA_KEYWORDS_DE_COMMA = "，" + keywords + "的，";
        final String COMMA_KEYWORDS_DE_SEMI = "，" + keywords + "的；";
        final String SEMI_KEYWORDS_DE_N = "；" + keywords + "的\n";
        final String SEMI_KEYWORDS_DE_COMMA = "；" + keywords + "的，";
        final String SEMI_KEYWORDS_DE_SEMI = "；" + keywords + "的；";
        List<BaseItem> priorList = new ArrayList<>();
        for (int i = 0; i < wordList.size(); i++) {
            int viewType = wordList.get(i).getViewType();
            // Rows with this layout are skipped before the cast below and are never promoted; they
            // stay with the remaining items in their original order.
            if(viewType == R.layout.item_list_search_result_cn_en) {
                continue;
            }
            ResultEn2EnItem item = (ResultEn2EnItem) wordList.get(i);
            String itemStr = item.getExplain();
            if (itemStr == null) {
                continue;
            }
            if (itemStr.contains(ENDOT_KEYWORDS_N)
                    || itemStr.contains(ENDOT_KEYWORDS_COMMA)
                    || itemStr.contains(ENDOT_KEYWORDS_SEMI)
                    || itemStr.contains(COMMA_KEYWORDS_N)
                    || itemStr.contains(COMMA_KEYWORDS_COMMA)
                    || itemStr.contains(COMMA_KEYWORDS_SEMI)
                    || itemStr.contains(SEMI_KEYWORDS_N)
                    || itemStr.contains(SEMI_KEYWORDS_COMMA)
                    || itemStr.contains(SEMI_KEYWORDS_SEMI)
                    || itemStr.contains(ENDOT_KEYWORDS_DE_N)
                    || itemStr.contains(ENDOT_KEYWORDS_DE_COMMA)
                    || itemStr.contains(ENDOT_KEYWORDS_DE_SEMI)
                    || itemStr.contains(COMMA_KEYWORDS_DE_N)
                    || itemStr.contains(COMMA_KEYWORDS_DE_COMMA)
                    || itemStr.contains(COMMA_KEYWORDS_DE_SEMI)
                    || itemStr.contains(SEMI_KEYWORDS_DE_N)
                    || itemStr.contains(SEMI_KEYWORDS_DE_COMMA)
                    || itemStr.contains(SEMI_KEYWORDS_DE_SEMI)) {
                priorList.add(item);
            }
        }
        // remove(Object) drops the first equal element, so matched items leave wordList while the
        // others keep their relative order; the result is the matches in the order found, then
        // everything else.
        for (BaseItem baseItem : priorList) {
            wordList.remove(baseItem);
        }
        priorList.addAll(wordList);
        // The input list is emptied, so the list object the source delivered ends up empty and
        // only the returned list holds the items.
        wordList.clear();
        return priorList;
    }
}
