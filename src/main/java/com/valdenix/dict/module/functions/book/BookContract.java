/*
 * Declares the two interfaces the word-book screen and its presenter use to talk to each other.
 * The presenter receives user actions and load requests. The view exposes display updates plus the
 * shared item list and widgets that the presenter writes to.
 */
package com.valdenix.dict.module.functions.book;

import android.content.Context;

import com.valdenix.dict.base.BasePresenter;
import com.valdenix.dict.base.BaseView;
import com.valdenix.dict.module.functions.book.items.BookItem;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.widget.base.BaseTabLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class BookContract {

    /**
     * Both interfaces are package-private, so only classes in this package can implement or use
     * them.
     */
    interface Presenter extends BasePresenter {

        public void handleOnTabSelected(TabLayout.Tab tab);

        public void onloadBookClassTabs();

        public void onloadBookList();

        public void createBook();

        public void deleteBook(int position, BookItem currentItem);

        public void praise();

    }

    interface View extends BaseView<Presenter> {

        public void updateBookList();

        /**
         * The presenter calls this with the row's position before it removes the item from
         * getBookItems.
         */
        public void updateBookListOnRemove(int layoutPosition);

        public void showRefreshView();

        public void hideRefreshView();

        public void showFab();

        public void hideFab();

        public void showNullTips();

        public void hideNullTips();

        public void showToast(String msg);

        public void startCreateBookActivity();

        /**
         * Returns the list the adapter displays; callers change it in place and then call
         * updateBookList.
         */
        public List<BaseItem> getBookItems();

        public android.view.View getRootView();

        public BaseTabLayout getTabLayout();

        public Context getContext();

    }

}
