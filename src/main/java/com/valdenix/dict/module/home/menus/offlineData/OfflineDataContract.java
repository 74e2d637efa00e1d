/*
 * Declares the contract between the offline-data screen and its presenter. It has a main view for
 * the host page with its refresh and snackbar feedback, and two list views for offline dictionary
 * and offline sound entries. All three views share one presenter type, Persenter, which lists the
 * operations they call.
 */
package com.valdenix.dict.module.home.menus.offlineData;

import android.content.Context;

import com.valdenix.dict.base.BasePresenter;
import com.valdenix.dict.base.BaseView;
import com.valdenix.dict.module.home.HomeActivity;
import com.valdenix.dict.module.home.menus.offlineData.items.OfflineDataItem;
import com.valdenix.dict.utils.rvHelper.BaseItem;

import java.util.List;

public class OfflineDataContract {
    public interface MainView extends BaseView<Persenter> {
        HomeActivity getHomeActivity();

        void showRefreshView();

        void hideRefreshView();

        Context getContext();

        void showLoginSnackbar();

        void showProSnackbar();

        void showMessageSnakbar(String msg);
    }


    public interface OfflineSoundView extends BaseView<Persenter> {
        void updateRecyclerView();

        List<BaseItem> getItems();
    }

    public interface OfflineDictView extends BaseView<Persenter> {
        void updateRecyclerView();

        List<BaseItem> getItems();
    }


    public interface Persenter extends BasePresenter {
        void toLogin();

        void toPro();

        void onLoadOfflineSoundData();

        void onLoadOfflineDictData();

        /**
         * Takes the single item whose data package is to be fetched.
         */
        void downloadOfflineData(OfflineDataItem offlineDataItem);

        /**
         * Returns a boolean, in the form of a long-click callback's consumed flag.
         */
        boolean handleOnItemLongClick(OfflineDataItem item);
    }
}
