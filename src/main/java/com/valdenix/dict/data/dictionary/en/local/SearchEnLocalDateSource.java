/*
 * Routes a search query to one of three DAO searches, decrypts the matched words and delivers them
 * as BaseItem list items on the main thread. getSearchResult checks pro status, then sends input
 * accepted by TextUtil.isLetter to the headword search and anything else to the
 * Chinese-explanation search. The headword path hands input containing * or ? to the wildcard
 * search instead. Each search runs its query on a new thread and posts back through a main-looper
 * Handler. The shared instance holds the SearchDao taken from ValdenixDatabase.
 */
package com.valdenix.dict.data.dictionary.en.local;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.dictionary.en.local.dao.SearchDao;
import com.valdenix.dict.data.dictionary.en.local.database.ValdenixDatabase;
import com.valdenix.dict.data.dictionary.en.local.entity.ValdenixEnWord;
import com.valdenix.dict.data.dictionary.en.source.SearchEnDataSource;
import com.valdenix.dict.module.home.menus.search.items.ResultEn2EnItem;
import com.valdenix.dict.utils.ConvertUtil;
import com.valdenix.dict.utils.SecretUtil;
import com.valdenix.dict.utils.TextUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class SearchEnLocalDateSource implements SearchEnDataSource {

    private static SearchEnLocalDateSource INSTANCE;
    private SearchDao dao;

    public static SearchEnLocalDateSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new SearchEnLocalDateSource(context);
        }
        return INSTANCE;
    }

    private SearchEnLocalDateSource(Context context) {
        dao = ValdenixDatabase.getInstance(context).getSearchDao();
    }


    /**
     * Gets the search results.
     *
     * @param keywords the key words
     * @param callback the callback
     */
    @Override
    public void getSearchResult(String keywords, SearchResultCallback callback) {
        User user = User.getUser();
        // A missing or non-pro user fails synchronously on the caller's thread, before any thread
        // is started.
        if (user == null || !user.isProLearner()) {
            callback.onError();
            return;
        }

        // Any input TextUtil.isLetter rejects goes to the Chinese-explanation search.
        if (TextUtil.isLetter(keywords)) {
            getSearchResultByWord(keywords, callback);
        } else {
            getSearchResultByExpCN(keywords, callback);
        }
    }

    /**
     * Gets the search result by word.
     *
     * @param keywords the key words
     * @param callback the callback
     */
    private void getSearchResultByWord(String keywords, SearchResultCallback callback) {

        new Thread(() -> {
            // 是否通配符
            if (keywords.contains("*") || keywords.contains("?")) {
                // The wildcard search starts its own thread, so this worker returns right after
                // handing over.
                getSearchResultByWildcard(dao, keywords, callback);
                return;
            }

            //带切换大小写
            String lowerChar = TextUtil.lastNextChar(keywords);
            String upperWord = TextUtil.upperFrist(keywords);
            String upperChar = TextUtil.lastNextChar(upperWord);

            // Passes four forms: the raw keywords, TextUtil.lastNextChar of them, the keywords
            // with the first letter changed by TextUtil.upperFrist, and lastNextChar of that
            // changed form; how they bound a match is decided by the DAO query.
            List<ValdenixEnWord> words = dao.searchWordByEN(keywords, lowerChar, upperWord, upperChar);

            new Handler(Looper.getMainLooper()).post(() -> {
                // An empty match list becomes onError, so onLoad is only called with at least one
                // item; the same holds in the other two searches.
                if (words.isEmpty()) {
                    callback.onError();
                } else {
                    // Decryption and item wrapping run inside the posted runnable, so this work
                    // happens on the main thread.
                    callback.onLoad(decrypt(words));
                }
            });
        }).start();

    }

    /**
     * Gets the search result by Chinese explanation.
     *
     * @param keywords the key words
     * @param callback the callback
     */
    private void getSearchResultByExpCN(String keywords, SearchResultCallback callback) {
        // 中文
        new Thread(() -> {
            // Surrounds the input with % so it can match anywhere, as in an SQL LIKE pattern; for
            // example 书 becomes %书%.
            List<ValdenixEnWord> words = dao.searchWordByCN("%" + keywords + "%");

            new Handler(Looper.getMainLooper()).post(() -> {
                if (words.isEmpty()) {
                    callback.onError();
                } else {
                    callback.onLoad(decrypt(words));
                }
            });
        }).start();
    }


    /**
     * 查询通配符
     *
     * @param dao DAO
     * @param key 查询关键字符串
     * @param callback the callback
     */
    private void getSearchResultByWildcard(SearchDao dao, String key, SearchResultCallback callback) {

        new Thread(() -> {
            // Maps user wildcards to SQL LIKE ones, * to % and ? to _, so ab*c? becomes ab%c_; a %
            // or _ already in the input passes through unchanged.
            List<ValdenixEnWord> words = dao.searchByWildcard(key.replace("*", "%").replace("?", "_"));
            new Handler(Looper.getMainLooper()).post(() -> {
                if (words.isEmpty()) {
                    callback.onError();
                } else {
                    callback.onLoad(decrypt(words));
                }
            });
        }).start();
    }

    /**
     * Decrypts the DAO's objects in place and wraps each one in a ResultEn2EnItem, keeping the
     * query order. With a non-empty MAP_VALDENIX_EN, five fields go through ConvertUtil. Otherwise
     * only three go through SecretUtil, keyed by headword, and shape and expCN stay as stored.
     */
    private List<BaseItem> decrypt(List<ValdenixEnWord> wordList) {
        List<BaseItem> items = new ArrayList<>();
        for (ValdenixEnWord word : wordList) {
            // The choice is made again for each word from the static ConvertUtil.MAP_VALDENIX_EN;
            // a null or empty value selects the SecretUtil branch.
            if (!TextUtils.isEmpty(ConvertUtil.MAP_VALDENIX_EN)) {
                word.setPhoneticUk(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN, word.getPhoneticUk()));
                word.setPhoneticUs(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN, word.getPhoneticUs()));
                word.setShape(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN, word.getShape()));
                word.setExpCN(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN, word.getExpCN()));
                word.setExpEN(ConvertUtil.decrypt(ConvertUtil.MAP_VALDENIX_EN, word.getExpEN()));
            } else {
                // No exception is caught in this method, so one thrown by any decrypt call leaves
                // the posted runnable and the callback is not invoked.
                word.setPhoneticUk(SecretUtil.decrypt(word.getPhoneticUk(), word.getWord()));
                word.setPhoneticUs(SecretUtil.decrypt(word.getPhoneticUs(), word.getWord()));
                word.setExpEN(SecretUtil.decrypt(word.getExpEN(), word.getWord()));
            }


            // ResultEn2EnItem receives the word after its fields were replaced.
            items.add(new ResultEn2EnItem(word));
        }
        return items;
    }
}
