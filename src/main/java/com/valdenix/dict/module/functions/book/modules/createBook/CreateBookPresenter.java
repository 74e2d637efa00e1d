/*
 * Drives the create-book screen: it reads input from the book editor page, checks it, and saves
 * books and book classes through the repository, then reports results back to the three views. The
 * constructor registers this presenter on each view, so every view method that calls the presenter
 * depends on it having been built first. The floating button forks by page: page 0 saves the book,
 * and any other page opens the new-class dialog. The class list is a list owned by the manager
 * view. The presenter clears, refills or removes entries in it and then tells that view which
 * change to redraw.
 */
package com.valdenix.dict.module.functions.book.modules.createBook;

import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.book.BookRepository;
import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.data.book.local.entity.BookClass;
import com.valdenix.dict.data.book.source.BookDataSource;
import com.valdenix.dict.module.functions.book.modules.createBook.items.BookClassItem;
import com.valdenix.dict.module.functions.book.modules.createBook.items.ColorItem;

public class CreateBookPresenter implements CreateBookContract.Presenter{

    CreateBookContract.CreateView mainView;
    CreateBookContract.EditView editView;
    CreateBookContract.ManagerView managerView;
    private BookRepository bookRepository;

    public CreateBookPresenter(CreateBookContract.CreateView mainView,
                               CreateBookContract.EditView editView,
                               CreateBookContract.ManagerView managerView,
                               BookRepository bookRepository) {
        this.mainView = mainView;
        this.editView = editView;
        this.managerView = managerView;
        this.bookRepository = bookRepository;
        mainView.setPresenter(this);
        editView.setPresenter(this);
        managerView.setPresenter(this);
    }

    /**
     * 悬浮按钮点击事件，创建单词本或者创建分类
     */
    @Override
    public void handleOnFabClick() {
        // Page 0 is the book editor. Any other position is treated as the class manager page.
        if(mainView.getPagePosition() == 0){
            // 单词本编辑页面
            int classId = editView.getClassId();
            String bookName = editView.getBookName();
            String description = editView.getDescription();
            ColorItem colorItem = editView.getCurrentColorItem();
            // Only plain spaces are stripped, so a name of "   " becomes "" and is rejected. A
            // name made only of tabs or line breaks still passes.
            if(bookName.replace(" ", "").equals("")){
                mainView.showMessageSnackbar("请输入单词本名称！");
                return;
            }
            // A null book from the main view means create mode. Otherwise the existing book is
            // changed in place, including both colours copied from the chosen ColorItem, and is
            // then sent to updateBook.
            Book book = mainView.getBook();
            if(book == null)
                createBook(new Book(bookName, description, classId, colorItem));
            else {
                book.setName(bookName);
                book.setDescription(description);
                book.setClassId(classId);
                book.setBgColor(colorItem.getBgColor());
                book.setTextColor(colorItem.getTextColor());
                updateBook(book);
            }
        }else{
            // 分类编辑页面
            managerView.showCreateBookClassDialog();
        }

    }

    /**
     * 颜色选择事件处理
     */
    @Override
    public void handleOnColorItemClick(ColorItem colorItem) {
        editView.setCurrentColorItem(colorItem);
        editView.setSeletcedColor(colorItem.getBgColor());
    }

    /**
     * 分类选择事件
     */
    @Override
    public void handleOnSelectBookClassItemClick() {

        // 检验用户是否是Pro用户
        if(!User.getUser().isProLearner()) {
            // The check runs before the repository is queried, so non-Pro users never load the
            // class list.
            mainView.showMessageSnackbar("分类功能仅Pro用户可用！");
            return;
        }

        bookRepository.getBookClassList(classes -> {
            // An empty list shows a message and skips the dialog, because the dialog needs at
            // least one entry to pick from.
            if(classes.size() == 0){
                mainView.showMessageSnackbar("你还未创建分类！");
                return;
            }
            int classId = editView.getClassId();
            String[] classNames = new String[classes.size()];
            // The preselected row defaults to 0. It moves only when a non-zero classId matches an
            // entry. For example, classId 7 stored as the third class gives position 2. An id that
            // matches nothing leaves the first row selected.
            int position = 0;
            for(int i = 0;i < classes.size();i++){
                BookClass c = classes.get(i);
                classNames[i] = c.getName();
                if (classId != 0){
                    if(classId == c.getId())
                        position = i;
                }
            }
            // 弹出分类选择框
            editView.showSelectBookClassDialog(position, classNames, classes);
        });
    }

    /**
     * 加载所有分类
     */
    @Override
    public void onloadBookClassList() {
        bookRepository.getBookClassList(classes -> {
            // A null result leaves the current list and adapter untouched.
            if(classes == null)return;
            // The list belongs to the manager view. It is cleared and refilled before one full
            // redraw, so repeated loads replace entries rather than add duplicates.
            managerView.getBookClassItems().clear();
            for(BookClass c:classes){
                managerView.getBookClassItems().add(new BookClassItem(c));
            }
            managerView.updateBookClassList();
        });
    }

    /**
     * 加载当前选择的分类
     */
    @Override
    public void onloadCurrentBookClass(int classId) {
        bookRepository.getBookClass(classId, bookClass -> {
            // A missing class leaves the class label as it was.
            if(bookClass == null)return;
            editView.setClassName(bookClass.getName());
        });
    }

    @Override
    public void createBook(Book book) {
        bookRepository.createBook(book, new BookDataSource.CreateBookCallback() {
            @Override
            public void success(Book book) {
                // On success the main view receives -1 for a created book. updateBook passes -2
                // instead.
                mainView.complete(-1);
            }

            @Override
            public void error() {
                // Every repository error is reported as a duplicate book name.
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
                mainView.showMessageSnackbar("更新失败！");
            }
        });
    }

    @Override
    public void createBookClass(BookClass bookClass) {
        // A class may not use the exact name "全部" ("All"). This check is case- and
        // space-sensitive, so the same word with an added space is not caught here.
        if(bookClass.getName().equals("全部")){
            mainView.showMessageSnackbar("无法创建该分类！");
            return;
        }
        if(bookClass.getName().replace(" ", "").equals("")){
            mainView.showMessageSnackbar("请输入分类名称！");
            return;
        }
        bookRepository.createBookClass(bookClass, new BookDataSource.createBookClassCallback() {
            @Override
            public void success(BookClass bookClass) {
                // After a class is created, the whole list is reloaded instead of inserting one
                // item.
                onloadBookClassList();
            }

            @Override
            public void error() {
                mainView.showMessageSnackbar("添加失败，该分类已存在！");
            }
        });
    }

    @Override
    public void deleteBookClass(final int position, BookClass bookClass, boolean deleteBooks) {
        // The position was captured when the row was long-pressed. On success that index is
        // removed from the shared list and the adapter is told about the single removal, with no
        // reload. deleteBooks is passed straight to the repository.
        bookRepository.deleteBookClass(bookClass, deleteBooks, new BookDataSource.daleteBookClassCallback() {
            @Override
            public void success() {
                mainView.showMessageSnackbar("删除成功！");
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
        // Uses the same name checks as createBookClass. The view has already written the new name
        // into bookClass before this runs.
        if(bookClass.getName().equals("全部")){
            mainView.showMessageSnackbar("无法创建该分类！");
            return;
        }
        if(bookClass.getName().replace(" ", "").equals("")){
            mainView.showMessageSnackbar("请输入分类名称！");
            return;
        }
        bookRepository.updateBookClass(bookClass, new BookDataSource.updateBookClassCallback() {
            @Override
            public void success() {
                mainView.showMessageSnackbar("已保存！");
                // The list is reloaded after a save so the renamed row is redrawn.
                onloadBookClassList();
            }

            @Override
            public void error() {
                mainView.showMessageSnackbar("保存失败！");
            }
        });
    }

}
