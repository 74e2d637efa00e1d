/*
 * Declares the contract for the create/edit book screen, where one Presenter serves three views:
 * the activity (CreateView), the book edit form (EditView) and the book class manager
 * (ManagerView). Each view receives the presenter through BaseView's setter. The presenter saves
 * books and creates, updates and deletes classes, reading form values from the views and telling
 * them when to redraw or show dialogs.
 */
package com.valdenix.dict.module.functions.book.module.createBook;

import com.valdenix.dict.base.BasePresenter;
import com.valdenix.dict.base.BaseView;
import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.data.book.local.entity.BookClass;
import com.valdenix.dict.module.functions.book.module.createBook.items.ColorItem;
import com.valdenix.dict.utils.rvHelper.BaseItem;

import java.util.List;

public class CreateBookContract {

	public interface CreateView extends BaseView<Presenter> {
		void showMessageSnackbar(String message);
		/**
		 * Receives the result code that the activity passes to setResult before it finishes.
		 */
		void complete(int result);

		int getRequestCode();
		int getPagePosition();
		Book getBook();
	}

	public interface Presenter extends BasePresenter {

		void handleOnFabClick();
		void createBook(Book book);
		void updateBook(Book book);

		void handleOnColorItemClick(ColorItem colorItem);
		void handleOnSelectBookClassItemClick();

		void onloadBookClassList();
		void onloadCurrentBookClass(int selectedClassPosition);
		void createBookClass(BookClass bookClass);
		void updateBookClass(BookClass bookClass);
		/**
		 * Called once the view's confirmation dialog is accepted; deleteBooks deletes the class's
		 * books too.
		 */
		void deleteBookClass(int position, BookClass bookClass, boolean deleteBooks);
	}

	public interface EditView extends BaseView<Presenter> {

		int getClassId();
		String getBookName();
		String getDescription();
		ColorItem getCurrentColorItem();
		void setCurrentColorItem(ColorItem colorItem);

		void setSeletcedColor(String selectedColor);
		void showSelectBookClassDialog(int selectedPosition, String[] items, List<BookClass> bookClasses);
		void setClassName(String className);


	}

	public interface ManagerView extends BaseView<Presenter> {
		/**
		 * The returned list is the one the class list shows, so changes to it take effect on the
		 * next updateBookClassList.
		 */
		List<BaseItem> getBookClassItems();
		void updateBookClassList();
		void updateBookClassOnRemove(int position);

		void showCreateBookClassDialog();
		void showUpdateBookClassDialog(BookClass bookClass);
		/**
		 * Asks the view to confirm first; on acceptance the view calls the presenter's
		 * deleteBookClass with the same position and class.
		 */
		void showDeleteBookClassDialog(int position, BookClass bookClass);
	}
}
