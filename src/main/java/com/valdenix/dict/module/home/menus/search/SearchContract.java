/*
 * Sets out the two sides of the dictionary search screen. The View interface is implemented by the
 * screen and gives control over its widgets: the app bar, the input box, list visibility, titles
 * and snackbars. It also hands out the live item lists. The Presenter interface reacts to loads
 * triggered by the lifecycle, to Enter key presses and to item clicks. The presenter reads the
 * input through getKeywords, fills the lists from the View's getters, and then calls the update
 * methods so the lists redraw.
 */
package com.valdenix.dict.module.home.menus.search;

import android.content.Context;
import android.content.Intent;

import com.valdenix.dict.base.BasePresenter;
import com.valdenix.dict.base.BaseView;
import com.valdenix.dict.data.history.local.entity.SearchHistory;
import com.valdenix.dict.module.home.HomeActivity;
import com.valdenix.dict.module.home.menus.search.items.FunctionItem;
import com.valdenix.dict.utils.rvHelper.BaseItem;

import java.util.List;

/**
 * 搜索项目合同类：view, presenter
 */
public class SearchContract {
    /**
     * Package-private, so only code in this package can implement or call it; SearchFragment
     * implements it.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 获取 Activity
         */
        HomeActivity getHomeActivity();

        /**
         * 获取 Context
         */
        Context getContext();

        /**
         * 获取当前View的显示与隐藏的状态
         * @return boolean
         */
        boolean isHidden();

        /**
         * 启动 Activity
         */
        void startDictActivity(Intent intent);

        /**
         * ============================================================
         *  控制区支持
         * ============================================================
         */
        void openAppBar();
        void closedAppBar();
        void getInputFocus();
        void clearInputFocus();
        void clearInputContent();
        void selectAllContent();
        void changeImgSearchLogo(boolean isClearMode);
        void updateSearchHistory();
        /**
         * Takes the adapter position of the removed row, so only that row is animated out instead
         * of the whole list redrawing.
         */
        void updateSearchHistoryOnRemove(int posion);
        void updateResultList();
        void clearResultList();
        void showRefreshView();
        void hideRefreshView();
        void showHistoryList();
        void hideHistoryList();
        void showResultList();
        void hideResultList();
        void showLoginSnackbar();

        void setSearchTitle(String title);
        void setSearchSubTitle(String subTitle);
        void setSearchBoxHint(String hint);
        void setFunctionTitle(String title);
        void showMessageSnackbar(String msg);

        /**
         * ============================================================
         *  数据区支持
         * ============================================================
         */
        String getKeywords();
        List<BaseItem> getHistoryItems();
        /**
         * In SearchFragment these return the same list instances the adapters draw from, so edits
         * show only after the matching update call.
         */
        List<BaseItem> getResultItemns();
        List<BaseItem> getFunctionItems();
    }

    /**
     * Public, unlike View; SearchFragment receives it through setPresenter.
     */
    public interface Presenter extends BasePresenter {
        /**
         * 设置标题
         */
        void setTitles();
        /**
         * 检测并控制的键盘的显示
         */
        void checkShowKeyboardSettings();

        /**
         * 加载历史数据
         */
        void onloadSearchHistory();
        /**
         * 加载功能列表数据
         */
        void onloadFunctionItems();
        /**
         * 加载搜索结果
         */
        void onloadSearchResult(String word);

        /**
         * 处理键盘点击查找按键
         */
        void handleOnKeyEnterClick();

        /**
         * ============================================================
         *  点击支持处理
         * ============================================================
         */
        void handleOnHistoryItemClick(SearchHistory history);
        /**
         * The position is the row's layout position in the history list, and it can be handed back
         * to updateSearchHistoryOnRemove.
         */
        void handleOnHistoryItemLongClick(int position, SearchHistory history);
        void handleOnResultListItemClick(BaseItem item);
        void handleOnFunctionItemClick(FunctionItem item);
    }
}
