/*
 * Asynchronous storage contract for word lookups and translations. Each operation is followed by
 * its own callback interface, through which an implementation reports a loaded list or record,
 * plain completion, or success versus error. addSearchHistory is the one operation without a
 * callback, so its caller cannot learn when that insert finishes. Only the two single-record
 * deletes report failure separately. Every other callback carries either data or nothing.
 */
package com.valdenix.dict.data.history.source;

import com.valdenix.dict.data.history.local.entity.SearchHistory;
import com.valdenix.dict.data.history.local.entity.TranslateHistory;

import java.util.List;

/**
 * 查词记录、翻译记录数据存取接口
 */
public interface HistoryDataSource {

    //------------------------------------------- 查词记录 ---------------------------------------------

    /**
     * 获取查词记录（当前语种）
     */
    void getSearchHistories(GetSearchHistoriesCallback callback);
    interface GetSearchHistoriesCallback{
        void onload(List<SearchHistory> histories);
    }

    /**
     * 加入查词记录
     */
    void addSearchHistory(SearchHistory history);
    /**
     * The callback takes no arguments, so it reports neither how many rows were stored nor whether
     * any insert failed.
     */
    void addSearchHistories(List<SearchHistory> histories,AddSearchHistoriesCallback callback);
    interface AddSearchHistoriesCallback{
        void callback();
    }

    /**
     * 删除查词记录
     */
    void deleteSearchHistory(SearchHistory history,DeleteSearchHistoryCallback callback);
    /**
     * One of only two callbacks with separate success and error methods. The batch, clear and
     * insert callbacks carry no outcome.
     */
    interface DeleteSearchHistoryCallback{
        void success();
        void error();
    }

    /**
     * 清空查词记录（当前语种）
     */
    void deleteAllSearchHistory(DeleteAllSearchHistoryCallback callback);
    interface DeleteAllSearchHistoryCallback{
        void callback();
    }



    //------------------------------------------- 翻译记录 ---------------------------------------------

    /**
     * 获取翻译记录
     */
    void getTranslateHistories(GetTranslateHistoriesCallback callback);
    interface GetTranslateHistoriesCallback{
        void onload(List<TranslateHistory> histories);
    }

    /**
     * The key must be computed as TranslateHistory's constructor does it, MD5Util.getMyMD5 of the
     * text with "" in place of null. Otherwise the lookup will not match stored rows.
     */
    void getTranslateHistory(String contentMD5,GetTranslateHistoryCallback callback);
    interface GetTranslateHistoryCallback{
        void onload(TranslateHistory history);
    }

    /**
     * 加入翻译记录
     */
    void addTranslateHistory(TranslateHistory history,AddTranslateHistoryCallback callback);
    /**
     * No argument is passed back, so the caller does not receive the id Room generates for the new
     * row.
     */
    interface AddTranslateHistoryCallback{
        void callback();
    }

    /**
     * 删除翻译记录
     */
    void deleteTranslateHistory(TranslateHistory history,DeleteTranslateHistoryCallback callback);
    interface DeleteTranslateHistoryCallback{
        void success();
        void error();
    }

    /**
     * 清空翻译记录
     */
    void deleteAllTranslateHistory(DeleteAllTranslateHistoryCallback callback);
    interface DeleteAllTranslateHistoryCallback{
        void callback();
    }

}
