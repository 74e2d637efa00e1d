/*
 * Pairs the book word-list screen with its presenter. View lists what the presenter may ask the
 * screen to show or report, such as the selected tab, the item list and the current book.
 * Persenter lists the loading, sorting and click handlers that the screen forwards user actions
 * to.
 */
package com.valdenix.dict.module.functions.book.module.bookContent;

import android.content.Context;

import com.valdenix.dict.base.BasePresenter;
import com.valdenix.dict.base.BaseView;
import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.module.functions.book.holders.BookContentViewHolder;
import com.valdenix.dict.utils.rvHelper.BaseItem;

import java.util.List;

public class BookContentContract {

    interface View extends BaseView<Persenter> {
        void showRefreshView();

        void hideRefreshView();

        void showMenu();

        void showOrderMenu();

        void showImportExportBtmSheet();

        void showExplain();

        void hideExplain();

        void showDeleteButton();

        void hideDeleteButton();

        void setCount(int count);

        void showMessageView(String message);

        void showToast(String message);

        void updateWordList();

        void startEditActivity();

        void showProgressDialog(String message);

        void hideProgressDialog();

        Context getContext();

        int getCurrentTabSelected();

        List<BaseItem> getItems();

        Book getBook();
    }

    interface Persenter extends BasePresenter {
        void onloadWordList(Book book);

        void handleSort(String sort);

        void handleOnDeleteButtonClick();

        void handleOnItemClick(BookContentViewHolder holder);

        void handleOnItemLongClick(BookContentViewHolder holder);

        /**
         * Receives the tapped position with the labels of the menu that was shown, since the main
         * and sort menus both call this one method.
         */
        void handleOnMenuItemClick(int index, String[] titles);
    }
}
