/*
 * Keeps search and translation history in a local Room database, running each DAO call on a fresh
 * thread and posting callbacks to the main looper. Search history is split by language, and the
 * current language is read from SettingUtil on each call. Repeat searches raise a counter instead
 * of adding rows. Translation history is keyed by content MD5, so translating the same text again
 * overwrites its record. One instance is cached statically and built with the application context,
 * and the DAOs are fetched once at construction.
 */
package com.valdenix.dict.data.history;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valdenix.dict.data.history.local.dao.SearchHistoryDao;
import com.valdenix.dict.data.history.local.dao.TranslateHistoryDao;
import com.valdenix.dict.data.history.local.database.HistoryDatabase;
import com.valdenix.dict.data.history.local.entity.SearchHistory;
import com.valdenix.dict.data.history.local.entity.TranslateHistory;
import com.valdenix.dict.data.history.source.HistoryDataSource;
import com.valdenix.dict.utils.DateUtil;
import com.valdenix.dict.utils.SettingUtil;

import java.util.Date;
import java.util.List;

public class HistoryRepository implements HistoryDataSource {

    private Context context;

    private SearchHistoryDao searchHistoryDao;
    private TranslateHistoryDao translateHistoryDao;

    private static HistoryRepository INSTANCE = null;
    public static HistoryRepository getInstance(Context context){
        if (INSTANCE == null){
            // The application context is stored rather than the caller's, so the cached instance
            // does not hold on to an Activity.
            INSTANCE = new HistoryRepository(context.getApplicationContext());
        }
        return INSTANCE;
    }
    private HistoryRepository(Context context) {
        this.context = context;
        initDaos();
    }
    public void initDaos(){
        searchHistoryDao = HistoryDatabase.getInstance(context).getSearchHistoryDao();
        translateHistoryDao = HistoryDatabase.getInstance(context).geTranslateHistoryDao();
    }




    @Override
    public void getSearchHistories(GetSearchHistoriesCallback callback) {
        new Thread(()->{
            // A setting of 0 selects "en" and any other value selects "jp", matching the language
            // column that the DAO filters on.
            String language = "jp";
            if(SettingUtil.getLanguage() == 0){
                language = "en";
            }
            List<SearchHistory> histories = searchHistoryDao.getSearchHistories(language);
            new Handler(Looper.getMainLooper()).post(()->callback.onload(histories));
        }).start();

    }

    @Override
    public void addSearchHistory(SearchHistory history) {
        new Thread(()->{
            SearchHistory histry = null;

            // English entries are matched by word text and Japanese ones by word id. Any other
            // language leaves histry null, so the entry is always inserted as new.
            if(history.getLanguage().equals("en")){
                histry = searchHistoryDao.getEnSerachHistory(history.getWord());
            }else if (history.getLanguage().equals("jp")){
                histry = searchHistoryDao.getJpSearchHistory(history.getWordId());
            }

            // A first search stores count 1. A repeat raises the stored count, for example from 3
            // to 4, and refreshes the time on the existing row.
            if(histry == null){
                history.setCount(1);
                // The zero-padded, fixed-width format makes text order match time order, which the
                // DAO's DESC sort on this column depends on.
                String time = DateUtil.getDateStr(new Date(), "yyyy-MM-dd HH:mm:ss");
                history.setLastSearchTime(time);
                searchHistoryDao.addHistory(history);
            }else {
                histry.setCount(histry.getCount() + 1);
                String time = DateUtil.getDateStr(new Date(), "yyyy-MM-dd HH:mm:ss");
                histry.setLastSearchTime(time);
                searchHistoryDao.updateHistpry(histry);
            }
        }).start();
    }

    @Override
    public void addSearchHistories(List<SearchHistory> histories, AddSearchHistoriesCallback callback) {
        new Thread(()->{
            searchHistoryDao.addSearchHistories(histories);
            new Handler(Looper.getMainLooper()).post(()->{
                if (callback != null)
                    callback.callback();
            });


        }).start();

    }

    @Override
    public void deleteSearchHistory(SearchHistory history, DeleteSearchHistoryCallback callback) {
        new Thread(()->{
            // The count is the number of rows Room removed by primary key, so 0 means the history
            // was not in the table and error is reported.
            int count = searchHistoryDao.deleteHistpry(history);
            new Handler(Looper.getMainLooper()).post(()->{
                if(count > 0){
                    callback.success();
                }else {
                    callback.error();
                }
            });
        }).start();

    }

    @Override
    public void deleteAllSearchHistory(DeleteAllSearchHistoryCallback callback) {
        new Thread(()->{
            String language = "jp";
            if(SettingUtil.getLanguage() == 0){
                language = "en";
            }
            // Only rows of the current language are cleared, and history in the other language
            // stays.
            searchHistoryDao.deleteAllHistpry(language);
            new Handler(Looper.getMainLooper()).post(()->{
                callback.callback();
            });
        }).start();

    }

    @Override
    public void getTranslateHistories(GetTranslateHistoriesCallback callback) {
        new Thread(()->{
            List<TranslateHistory> histories = translateHistoryDao.getTranslateHistories();
            new Handler(Looper.getMainLooper()).post(()->{
                callback.onload(histories);
            });
        }).start();
    }

    @Override
    public void getTranslateHistory(String contentMD5, GetTranslateHistoryCallback callback) {
    }

    @Override
    public void addTranslateHistory(TranslateHistory history, AddTranslateHistoryCallback callback) {
        // A null history returns at once, and the callback is never called.
        if (history == null)
            return;

        new Thread(()->{
            TranslateHistory histry = translateHistoryDao.getTranslateHistory(history.getContentMD5());
            // Reusing the stored id makes the update replace the existing row for this MD5. The
            // callback runs only on the insert branch, not after an update.
            if(histry != null) {
                history.setId(histry.getId());
                translateHistoryDao.updateTranslateHistory(history);
            }else {
                translateHistoryDao.addTranslateHistory(history);
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.callback());
                }
            }
        }).start();
    }

    @Override
    public void deleteTranslateHistory(TranslateHistory history, DeleteTranslateHistoryCallback callback) {
        if (history == null)
            return;

        new Thread(()->{
            int count = translateHistoryDao.deleteTranslateHistory(history);
            new Handler(Looper.getMainLooper()).post(()->{
                if (count > 0){
                    callback.success();
                }else {
                    callback.error();
                }
            });
        }).start();
    }
    @Override
    public void deleteAllTranslateHistory(DeleteAllTranslateHistoryCallback callback) {
        new Thread(()->{
            translateHistoryDao.deleteAllTranslateHistory();
            new Handler(Looper.getMainLooper()).post(callback::callback);
        }).start();
    }

}
