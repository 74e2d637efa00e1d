/*
 * Declares how the settings presenter and its views talk: the main settings view supplies a
 * context, the host activity and snackbar messages; the other-settings view receives history
 * counts and cache size as ready-to-show strings; the dict-settings view only receives the
 * presenter.
 */
package com.valdenix.dict.module.home.menus.setting;

import android.content.Context;

import com.valdenix.dict.base.BasePresenter;
import com.valdenix.dict.base.BaseView;
import com.valdenix.dict.module.home.HomeActivity;

public class SettingContract {

    public interface MainView extends BaseView<Persenter> {

        Context getContext();

        HomeActivity getHomeActivity();

        void showMessageSnackbar(String msg);
    }

    public interface DictSettingView extends BaseView<Persenter> {

    }

    public interface OtherSettingView extends BaseView<Persenter>{

        void setSearchHistoryCount(String count);

        void setTranslateHistoryCount(String count);

        void setCacheSize(String cacheSize);
    }

    public interface Persenter extends BasePresenter{

        void countSearchHistory();

        void countTranslateHistory();

        /**
         * SettingPresenter returns the size in megabytes and also pushes the formatted text to the
         * view.
         */
        double countCachedSize();

        void clearTranslateHistory();

        void clearSearchHistory();

        /**
         * isShowMsg decides whether a success snackbar follows the clearing.
         */
        void clearCache(boolean isShowMsg);

        void checkUpdate();
    }

}
