/*
 * Declares the contract for the create-book screen: one Presenter serves three views, namely the
 * host activity, the book editing page and the book-class manager page. The presenter reads form
 * values and page state through these views and pushes results back, such as a class name, the
 * selected colour or an updated class list. Book and BookClass creation, update and deletion are
 * presenter methods.
 */
package com.valdenix.dict.module.functions.book.modules.createBook;

import com.valdenix.dict.base.BasePresenter;
import com.valdenix.dict.base.BaseView;
import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.data.book.local.entity.BookClass;
import com.valdenix.dict.module.functions.book.modules.createBook.items.ColorItem;
import com.valdenix.dict.utils.rvHelper.BaseItem;

import java.util.List;

public class CreateBookContract {

  public interface CreateView extends BaseView<Presenter> {
    void showMessageSnackbar(String message);

    /**
     * Receives the code the activity passes to setResult just before it finishes.
     */
    void complete(int resultCode);

    int getRequestCode();

    /**
     * Gives the presenter the pager's current page index.
     */
    int getPagePosition();

    Book getBook();

  }

  public interface EditView extends BaseView<Presenter>{
    String getBookName();

    ColorItem getCurrentColorItem();

    String getDescription();

    int getClassId();

    void setClassName(String name);

    void setCurrentColorItem(ColorItem colorItem);

    void setSeletcedColor(String colorCode);

    void showSelectBookClassDialog(int type, String[] items, List<BookClass> bookClasses);
  }

  public interface ManagerView extends BaseView<Presenter>{

    void showCreateBookClassDialog();

    void showUpdateBookClassDialog(BookClass bookClass);

    /**
     * Passes the list position along with the class, in the same index form that
     * updateBookClassOnRemove takes.
     */
    void showDeleteBookClassDialog(int position, BookClass bookClass);

    /**
     * Returns the items behind the class list, which are redrawn through updateBookClassList or
     * updateBookClassOnRemove.
     */
    List<BaseItem> getBookClassItems();

    void updateBookClassOnRemove(int position);

    void updateBookClassList();
  }

  public interface Presenter extends BasePresenter{
    void handleOnFabClick();

    void handleOnColorItemClick(ColorItem colorItem);

    void handleOnSelectBookClassItemClick();

    void createBook(Book book);

    void updateBook(Book book);

    void onloadCurrentBookClass(int id);

    void onloadBookClassList();

    void createBookClass(BookClass bookClass);

    void deleteBookClass(int position, BookClass bookClass, boolean deleteWords);

    void updateBookClass(BookClass bookClass);
  }
}
