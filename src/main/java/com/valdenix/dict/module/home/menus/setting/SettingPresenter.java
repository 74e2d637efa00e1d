/*
 * Serves the settings screens: counts search and translate history through HistoryRepository
 * callbacks, measures and clears the local Parse offline store on disk, and forwards update checks
 * to the home activity. Clearing history re-runs the matching count inside the repository
 * callback, and clearing the cache recounts its size on the main thread after a background thread
 * has edited the database.
 */
package com.valdenix.dict.module.home.menus.setting;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.valdenix.dict.data.history.HistoryRepository;
import com.valdenix.dict.utils.PathUtil;

import java.io.File;
import java.text.DecimalFormat;

public class SettingPresenter implements SettingContract.Persenter{

    private SettingContract.MainView mainView;
    private SettingContract.DictSettingView dictSettingView;
    private SettingContract.OtherSettingView otherSettingView;
    private HistoryRepository historyRepository;

    public SettingPresenter(SettingContract.MainView mainView,
                            SettingContract.DictSettingView dictSettingView,
                            SettingContract.OtherSettingView otherSettingView) {
        this.mainView = mainView;
        this.dictSettingView = dictSettingView;
        this.otherSettingView = otherSettingView;
        this.mainView.setPresenter(this);
        this.dictSettingView.setPresenter(this);
        this.otherSettingView.setPresenter(this);
        historyRepository = HistoryRepository.getInstance(mainView.getContext());
    }

    @Override
    public void countSearchHistory() {
        // The count reaches the view only inside the callback, as the list size turned into text,
        // e.g. 12 records becomes "12".
        historyRepository.getSearchHistories(data -> {
            otherSettingView.setSearchHistoryCount(data.size()+"");
        });
    }

    @Override
    public void countTranslateHistory() {
        historyRepository.getTranslateHistories(data -> {
            otherSettingView.setTranslateHistoryCount(data.size()+"");
        });
    }

    /**
     * Adds the sizes of the ParseOfflineStore database and its journal, turns bytes into megabytes
     * and shows two decimals: 3,145,728 + 524,288 = 3,670,016 bytes, divided by 1024 twice gives
     * 3.5, shown as "3.50M". A missing journal adds 0, since File.length returns 0 for a file that
     * does not exist.
     */
    @Override
    public double countCachedSize() {
        double size = 0;
        try {
            File file = new File(PathUtil.PATH_ROOT_PRIVATE + "/databases/ParseOfflineStore");
            File fileJournal = new File(PathUtil.PATH_ROOT_PRIVATE + "/databases/ParseOfflineStore-journal");
            // Only the main database file decides whether a cache exists; without it the view gets
            // "0M" and 0 is returned.
            if (!file.exists()) {
                otherSettingView.setCacheSize("0M");
                return size;
            }
            DecimalFormat df = new DecimalFormat("#0.00");

            double size1 = (double) fileJournal.length();
            double size2 = (double) file.length();
            size = (size1+size2) / 1024 / 1024;
            otherSettingView.setCacheSize(df.format(size) + "M");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    @Override
    public void clearTranslateHistory() {
        // Runs after the repository has deleted the records, so the recount shows the emptied
        // total before the snackbar confirms it.
        historyRepository.deleteAllTranslateHistory(()->{
            countTranslateHistory();
            mainView.showMessageSnackbar("翻译记录已清空！");
        });
    }

    @Override
    public void clearSearchHistory() {
        historyRepository.deleteAllSearchHistory(()->{
            countSearchHistory();
            mainView.showMessageSnackbar("搜索记录已清空！");
        });
    }

    @Override
    public void clearCache(boolean isShowMsg) {
        File objectDB = new File(PathUtil.PATH_ROOT_PRIVATE + "/databases/ParseOfflineStore");
        File fileJournal = new File(PathUtil.PATH_ROOT_PRIVATE + "/databases/ParseOfflineStore-journal");
        // With no database file there is nothing to clear, so it returns without a recount or any
        // message.
        if (!objectDB.exists()) {
            return;
        }
        // The database edits run on a new thread; view updates are posted back to the main looper
        // once they finish.
        new Thread(() ->{
            SQLiteDatabase database = null;
            Cursor dependenciesQuery = null;
            boolean success = false;
            try {
                database = SQLiteDatabase.openDatabase(objectDB.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
                // Only the first _User row is used; its uuid and the key of its Dependencies row
                // are the two ids that survive.
                Cursor objectsQuery = database.rawQuery("select * from ParseObjects where className = '_User'", null);
                // keep the logged-in user and its dependency, drop everything else
                if(objectsQuery.moveToNext()){
                    String userUUID = objectsQuery.getString(objectsQuery.getColumnIndex("uuid"));
                    String objectsQuerySQL = "select * from Dependencies where uuid = ?";
                    objectsQuery.close();
                    dependenciesQuery = database.rawQuery(objectsQuerySQL, new String[]{userUUID});
                    dependenciesQuery.moveToNext();
                    String dependenciesKey = dependenciesQuery.getString(dependenciesQuery.getColumnIndex("key"));
                    dependenciesQuery.close();
                    // Dependencies keeps only the user's key; ParseObjects keeps the user row and
                    // the row whose uuid equals that key.
                    database.execSQL("delete from Dependencies where key != ?", new Object[]{dependenciesKey});
                    database.execSQL("delete from ParseObjects where uuid != ? and uuid != ?", new Object[]{userUUID, dependenciesKey});
                }else{
                    objectsQuery.close();
                    database.execSQL("delete from Dependencies");
                    database.execSQL("delete from ParseObjects ");
                }
                database.close();
                // The journal is deleted after the database is closed, so it no longer counts in
                // countCachedSize.
                fileJournal.delete();
                success = true;

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (dependenciesQuery != null && !dependenciesQuery.isClosed()) dependenciesQuery.close();
                if (database != null && database.isOpen()) database.close();
            }
            final boolean cleared = success;
            new Handler(Looper.getMainLooper()).post(() ->{
                countCachedSize();
                // The size is recounted even after a failure; the snackbar shows only when
                // isShowMsg was passed and the edits finished.
                if(isShowMsg && cleared)mainView.showMessageSnackbar("清除成功！");
            });
        }).start();
    }

    @Override
    public void checkUpdate() {
        mainView.getHomeActivity().presenter.checkAppUpdate(true);
    }

}
