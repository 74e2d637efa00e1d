/*
 * Drives the create-book screen through three views: the edit form, the category manager and the
 * host view, which knows the current page and the book being edited and shows messages. The
 * floating button is routed by page. On page 0 it saves the form through the repository; on any
 * other page it opens the new-category dialog. Repository calls answer through callbacks, and each
 * callback becomes a snackbar, a completion call or a reload of the manager's list, whose backing
 * list the presenter clears and refills in place. The constructor registers itself with all three
 * views, so they must exist before it runs.
 */
package com.valdenix.dict.module.functions.book.module.createBook;

import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.book.BookRepository;
import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.data.book.local.entity.BookClass;
import com.valdenix.dict.data.book.source.BookDataSource;
import com.valdenix.dict.module.functions.book.module.createBook.items.BookClassItem;
import com.valdenix.dict.module.functions.book.module.createBook.items.ColorItem;

public class CreateBookPresenter implements CreateBookContract.Presenter{

    /**
     * 创建和编辑View，管理Class的View
     */
    CreateBookContract.CreateView mainView;
    CreateBookContract.EditView editView;
    CreateBookContract.ManagerView managerView;

    private BookRepository bookRepository;


    /**
     * Each view gets this presenter through setPresenter, so no view can call presenter methods
     * until this constructor has run.
     */
    public CreateBookPresenter(CreateBookContract.CreateView mainView,CreateBookContract.EditView editView,CreateBookContract.ManagerView managerView,BookRepository bookRepository) {
        this.mainView = mainView;
        this.editView = editView;
        this.managerView = managerView;
        this.bookRepository = bookRepository;
        mainView.setPresenter(this);
        editView.setPresenter(this);
        managerView.setPresenter(this);
    }



    @Override
    public void handleOnFabClick() {
        // Position 0 is the create/edit form; every other position is treated as the category
        // manager.
        if (mainView.getPagePosition() == 0){
            //如果是创建和编辑界面
            int classId = editView.getClassId();
            String bookName = editView.getBookName();
            String description = editView.getDescription();
            ColorItem colorItem = editView.getCurrentColorItem();
            // Only ASCII spaces are stripped, so a name of "   " is rejected while a name made
            // only of tabs or newlines passes on to the repository.
            if (bookName.replace(" ","").equals("")){
                mainView.showMessageSnackbar("请输入单词本名称！");
                return;
            }
            // The host view's book chooses the path. Null builds a new Book from the form values;
            // otherwise the existing object is changed in place and sent to updateBook.
            Book book = mainView.getBook();
            if (book == null){
                //book为null时为新建单词本，否则为编辑已有单词本
                createBook(new Book(bookName,description,classId,colorItem));
            }else{
                book.setName(bookName);
                book.setDescription(description);
                book.setClassId(classId);
                // Both colors are copied from the current ColorItem, which for an edited book
                // starts as a pair built from its own stored colors.
                book.setBgColor(colorItem.getBgColor());
                book.setTextColor(colorItem.getTextColor());
                updateBook(book);
            }

        }else {
            //如果是管理界面
            managerView.showCreateBookClassDialog();
        }
    }

    @Override
    public void handleOnColorItemClick(ColorItem item) {
        // The item is stored for the next save, and its background color repaints the preview.
        editView.setCurrentColorItem(item);
        editView.setSeletcedColor(item.getBgColor());
    }

    @Override
    public void handleOnSelectBookClassItemClick() {
        // Category selection is gated on the user's pro flag before any repository call is made.
        if (!User.getUser().isProLearner()){
            mainView.showMessageSnackbar("分类功能仅Pro用户可用！");
            return;
        }
        bookRepository.getBookClassList(list -> {
            if(list.size() == 0){
                mainView.showMessageSnackbar("你还未创建分类！");
                return;
            }

            int currentId = editView.getClassId();
            String[] items = new String[list.size()];
            // The index defaults to 0, and a classId of 0 (no category) is never matched. Example:
            // currentId 7 with ids [3, 7] gives seletced 1.
            int seletced = 0;
            //未匹配到当前分类时默认选中第一项
            for (int i = 0; i < list.size(); i++){
                BookClass bc = list.get(i);
                items[i] = bc.getName();
                if (currentId != 0 && currentId == bc.getId()){
                    seletced = i;
                }
            }

            // Names and the BookClass list share indices, so the index clicked in the dialog maps
            // straight back to a category.
            editView.showSelectBookClassDialog(seletced,items,list);
        });
    }



    @Override
    public void onloadBookClassList() {
        bookRepository.getBookClassList(list -> {
            // A null result leaves the list as it was.
            if (list == null){
                return;
            }
            // This is the same list the manager's adapter shows, so it is cleared and refilled in
            // place rather than replaced, and then the whole list is redrawn.
            managerView.getBookClassItems().clear();
            for(BookClass bc : list){
                managerView.getBookClassItems().add(new BookClassItem(bc));
            }
            managerView.updateBookClassList();
        });
    }

    @Override
    public void onloadCurrentBookClass(int classId) {
        bookRepository.getBookClass(classId,bc -> {
            if (bc == null){
                return;
            }
            editView.setClassName(bc.getName());
        });

    }

    @Override
    public void createBook(Book book) {
        bookRepository.createBook(book, new BookDataSource.CreateBookCallback() {
            @Override
            public void success(Book book) {
                // Creation completes with -1 and update with -2, so the host receives a different
                // value for each outcome.
                mainView.complete(-1);
            }

            @Override
            public void error() {
                // Any error from the repository is reported as the book already existing.
                mainView.showMessageSnackbar("创建失败，该单词本已存在！");
            }
        });
    }

    @Override
    public void updateBook(Book book) {
        bookRepository.updateBook(book, new BookDataSource.UpdateBookCallback() {
            @Override
            public void success() {
                mainView.complete(-2);
            }

            @Override
            public void error() {
                mainView.showMessageSnackbar("保存失败！");
            }
        });
    }

    @Override
    public void createBookClass(BookClass bookClass) {
        // The literal "全部" is refused as a category name before the blank check, so that name
        // never reaches the repository.
        if (bookClass.getName().equals("全部")){
            mainView.showMessageSnackbar("无法创建该分类！");
            return;
        }
        if (bookClass.getName().replace(" ","").equals("")){
            mainView.showMessageSnackbar("请输入分类名称！");
            return;
        }

        bookRepository.createBookClass(bookClass, new BookDataSource.createBookClassCallback() {
            @Override
            public void success(BookClass bc) {
                // On success the whole list is reloaded from the repository instead of the
                // returned class being appended.
                onloadBookClassList();
            }

            @Override
            public void error() {
                mainView.showMessageSnackbar("添加失败，该分类已存在！");
            }
        });

    }

    @Override
    public void deleteBookClass(final int position,BookClass bookClass, boolean deleteBooks) {
        bookRepository.deleteBookClass(bookClass, deleteBooks, new BookDataSource.daleteBookClassCallback() {
            @Override
            public void success() {
                mainView.showMessageSnackbar("删除成功！");
                // position is the layout position captured when the long-press dialog opened. The
                // item is removed from the backing list first and the adapter is told afterwards,
                // so the two stay in step.
                managerView.getBookClassItems().remove(position);
                managerView.updateBookClassOnRemove(position);
            }

            @Override
            public void error() {
                mainView.showMessageSnackbar("删除失败！");
            }
        });
    }

    @Override
    public void updateBookClass(BookClass bookClass) {
        // The same reserved-name and blank checks as createBookClass, with the same messages.
        if (bookClass.getName().equals("全部")){
            mainView.showMessageSnackbar("无法创建该分类！");
            return;
        }
        if (bookClass.getName().replace(" ","").equals("")){
            mainView.showMessageSnackbar("请输入分类名称！");
            return;
        }

        bookRepository.updateBookClass(bookClass, new BookDataSource.updateBookClassCallback() {
            @Override
            public void success() {
                mainView.showMessageSnackbar("已保存！");
                // The list is reloaded after saving so the renamed item is redrawn.
                onloadBookClassList();
            }

            @Override
            public void error() {
                mainView.showMessageSnackbar("保存失败！");
            }
        });
    }
}
