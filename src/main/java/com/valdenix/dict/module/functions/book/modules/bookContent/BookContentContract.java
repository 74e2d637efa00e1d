/*
 * Declares the MVP pair for the book-content screen. The presenter reads the book, the item list
 * and the context back through the View. It drives the View with update, menu, delete-button and
 * explanation calls. The View owns the shared item list that the presenter fills, sorts and
 * prunes.
 */
package com.valdenix.dict.module.functions.book.modules.bookContent;

import android.content.Context;

import com.valdenix.dict.base.BasePresenter;
import com.valdenix.dict.base.BaseView;
import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.module.functions.book.holders.BookContentViewHolder;
import com.valdenix.dict.utils.rvHelper.BaseItem;

import java.util.List;

public class BookContentContract {

  /**
   * The Persenter spelling is also used by the presenter class's implements clause, so a rename
   * must change both.
   */
  interface View extends BaseView<Persenter>{

    void updateWordList();

    void showDeleteButton();

    void hideDeleteButton();

    void showMenu();

    void setCount(int count);

    void showImportExportBtmSheet();

    void showMessageView(String message);

    void showOrderMenu();


    void startEditActivity();

    void showExplain();

    void hideExplain();

    Book getBook();

    /**
     * Returns the live list behind the word list; callers change it in place and then call
     * updateWordList.
     */
    List<BaseItem> getItems();

    void showRefreshView();

    void hideRefreshView();

    Context getContext();
  }

  interface Persenter extends BasePresenter{
    void onloadWordList(Book book);

    void handleOnMenuItemClick(int position, String[] menuItems);

    void handleOnItemClick(BookContentViewHolder holder);

    void handleOnItemLongClick(BookContentViewHolder holder);

    void handleOnDeleteButtonClick();

    void handleSort(String sortMode);
  }
}
