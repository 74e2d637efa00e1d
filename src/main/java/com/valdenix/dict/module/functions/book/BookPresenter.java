/*
 * Loads, filters, creates and deletes word books for the book screen, reading from BookRepository
 * through callbacks and pushing results into the view. The selected category id is the state
 * shared between tab handling and list loading. Selecting a tab resolves its name to a category
 * and reloads the list for that id, and rebuilding the tabs reselects the tab whose id matches.
 * Users who are not Pro see only the leading tab and may create a new book only while they have
 * none.
 */
package com.valdenix.dict.module.functions.book;

import android.content.Context;

import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.book.BookRepository;
import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.data.book.local.entity.BookClass;
import com.valdenix.dict.data.book.source.BookDataSource;
import com.valdenix.dict.module.functions.book.items.BookItem;
import com.valdenix.dict.utils.AppUtil;
import com.valdenix.dict.widget.MessageSnackbar;
import com.valdenix.dict.widget.base.BaseTabLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class BookPresenter implements BookContract.Presenter {

    BookContract.View view;
    BookRepository bookRepository;

    /**
     * 0 is both the start value and the fallback when a tab's name matches no stored category.
     */
    private int currentBookClassId; // 当前选中的分类

    public BookPresenter(BookContract.View view, BookRepository bookRepository) {
        this.view = view;
        this.bookRepository = bookRepository;
        // Registering with the view here is how the activity gets its presenter reference.
        view.setPresenter(this);
        currentBookClassId = 0;
    }

    @Override
    public void handleOnTabSelected(TabLayout.Tab tab) {
        bookRepository.getBookClass(tab.getText().toString(), new BookDataSource.GetBookClassCallback() {
            @Override
            public void onload(BookClass bookClass) {
                // The tab's text is the lookup key, and a null result resets the id to 0 before
                // the list reloads.
                currentBookClassId = bookClass == null ? 0 : bookClass.getId();
                onloadBookList();
            }
        });
    }

    @Override
    public void onloadBookClassTabs() {
        bookRepository.getBookClassList(new BookDataSource.GetBookClassListCallback() {
            @Override
            public void onload(List<BookClass> bookClassList) {
                // An extra "all" tab is put in front of the repository's categories; its id is
                // whatever BookClass's one-argument constructor sets.
                bookClassList.add(0, new BookClass("全部"));
                BaseTabLayout tabLayout = view.getTabLayout();
                // The old tabs are removed first so that each onResume rebuild does not add
                // duplicates.
                tabLayout.removeAllTabs();
                for (int i = 0; i < bookClassList.size(); i++) {
                    // For users who are not Pro, the loop stops after index 0, so with two stored
                    // categories only the leading tab appears.
                    if(!User.getUser().isProLearner() && i > 0) break;
                    BookClass bookClass = bookClassList.get(i);
                    // The second argument selects the tab whose id equals the current category,
                    // which restores the earlier choice after a rebuild.
                    tabLayout.addTab(tabLayout.newTab().setText(bookClass.getName()), bookClass.getId() == currentBookClassId);
                }
                // If no stored category has the current id, the first tab is selected instead.
                bookRepository.getBookClass(currentBookClassId, new BookDataSource.GetBookClassCallback() {
                    @Override
                    public void onload(BookClass bookClass) {
                        if (bookClass == null) {
                            tabLayout.getTabAt(0).select();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onloadBookList() {
        bookRepository.getBookList(currentBookClassId, new BookDataSource.GetBookListCallback() {
            @Override
            public void onload(List<Book> bookList) {
                if (bookList.size() == 0) {
                    view.showNullTips();
                } else {
                    view.hideNullTips();
                }
                // The shared list is cleared and refilled in place, so the adapter, which holds
                // the same list, shows the new books after updateBookList.
                view.getBookItems().clear();
                for (Book book : bookList) {
                    view.getBookItems().add(new BookItem(book));
                }
                bookList.clear();
                view.updateBookList();
            }
        });
    }

    @Override
    public void createBook() {
        bookRepository.getBookList(new BookDataSource.GetBookListCallback() {
            @Override
            public void onload(List<Book> bookList) {
                User user = User.getUser();
                // The count covers books in all categories: for a user who is not Pro, one
                // existing book is enough to show the snackbar. Pro users always reach the create
                // screen.
                if (bookList.size() >= 1 && !user.isProLearner()) {
                    String tip = "单词本数量已达上限，升级为Pro用户后可以无限创建！";
                    MessageSnackbar.with(view.getRootView()).message(tip).duration(0).show();
                } else {
                    view.startCreateBookActivity();
                }
            }
        });
    }

    @Override
    public void deleteBook(int layoutPosition, BookItem currentItem) {
        bookRepository.deleteBook(currentItem.getBook(), new BookDataSource.DeleteBookCallback() {
            @Override
            public void success() {
                // The adapter is told about the removal before the item leaves bookItems, using
                // the position captured when the dialog opened.
                view.updateBookListOnRemove(layoutPosition);
                view.getBookItems().remove(currentItem);
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void praise() {
        Context context = view.getContext();
        // Stores are tried in a fixed order, and the chain stops at the first one that
        // openAppStore reports success for. The last one is tried without checking the result.
        if (AppUtil.openAppStore(context, "com.coolapk.market")) return;
        if (AppUtil.openAppStore(context, "com.meizu.mstore")) return;
        if (AppUtil.openAppStore(context, "com.xiaomi.market")) return;
        AppUtil.openAppStore(context, "com.tencent.android.qqdownloader");
    }

}
