/*
 * Category management page: shows the categories in a list and turns taps into dialogs whose
 * results go to the presenter. A tap opens a rename dialog. A long press opens a delete
 * confirmation with an option to delete the category's books as well. The presenter calls
 * showCreateBookClassDialog when the host's button is pressed on this page. classItems is both the
 * adapter's list and the list handed to the presenter, which clears, refills or removes from it
 * and then calls updateBookClassList or updateBookClassOnRemove to redraw. onLoadData starts the
 * first load.
 */
package com.valdenix.dict.module.functions.book.module.createBook.fragments;

import android.os.Bundle;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.data.book.local.entity.BookClass;
import com.valdenix.dict.module.functions.book.module.createBook.CreateBookContract;
import com.valdenix.dict.module.functions.book.module.createBook.holders.BookClassViewHolder;
import com.valdenix.dict.module.functions.book.module.createBook.items.BookClassItem;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.SimpleRVHelper;
import com.valdenix.dict.widget.InputDialog;
import com.valdenix.dict.widget.MessageDialog;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ManageBookClassFragment extends BaseFragment implements CreateBookContract.ManagerView {


    @BindView(R.id.list_manage_bookClass)
    BaseRecyclerView listBookClass;


    private CreateBookContract.Presenter presenter;
    /**
     * Owned here but changed by the presenter. Every change must be followed by the matching
     * adapter notification below.
     */
    private List<BaseItem> classItems;

    public static ManageBookClassFragment newInstance(){
        ManageBookClassFragment fragment = new ManageBookClassFragment();
        fragment.setContentView(R.layout.fragment_manage_book_class);
        fragment.setTitle("管理分类");
        return fragment;
    }

    @Override
    public void initVariables() {
        // The presenter refills this instance in place, so it must not be replaced once
        // initBookClassList has handed it to the helper.
        classItems = new ArrayList<>();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initBookClassList();
    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void onLoadData() {
        presenter.onloadBookClassList();
    }

    @Override
    public void setPresenter(CreateBookContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private void initBookClassList(){
        listBookClass.initLinear(1);

        new SimpleRVHelper(getContext())
                .target(listBookClass)
                .items(classItems)
                .onCreateHolder((viewGroup, i) -> BookClassViewHolder.create(viewGroup,classItems))
                .onItemClick(viewHolder -> {
                    BookClassItem item = (BookClassItem) viewHolder.getCurrenItem();
                    showUpdateBookClassDialog(item.getBookClass());
                })
                .onItemLongClick(viewHolder -> {
                    BookClassItem item = (BookClassItem) viewHolder.getCurrenItem();
                    // The layout position at the moment of the long press is carried through the
                    // dialog to the presenter, which removes that index on success.
                    int position = viewHolder.getLayoutPosition();
                    showDeleteBookClassDialog(position,item.getBookClass());
                    return true;
                })
                .apply();

    }

    @Override
    public void updateBookClassList() {
        listBookClass.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void updateBookClassOnRemove(int position) {
        listBookClass.getAdapter().notifyItemRemoved(position);
    }

    @Override
    public void showCreateBookClassDialog() {
        InputDialog.with(getContext())
                .hint("请输入分类名称")
                .okBtn("添加", (dialog, which) -> {
                    // The text is read from the dialog's static INSTANCE when OK is pressed. Name
                    // checks are left to the presenter.
                    String className = InputDialog.INSTANCE.getContent();
                    BookClass bc = new BookClass(className);
                    presenter.createBookClass(bc);
                })
                .cancalBtn("取消",null)
                .show();
    }

    @Override
    public void showUpdateBookClassDialog(BookClass bookClass) {
        InputDialog.with(getContext())
                .hint("请输入分类名称")
                .okBtn("保存", (dialog, which) ->{
                    String className = InputDialog.INSTANCE.getContent();
                    // The name is set on the displayed BookClass object itself before the
                    // presenter checks it.
                    bookClass.setName(className);
                    presenter.updateBookClass(bookClass);
                })
                .cancalBtn("取消",null)
                .content(bookClass.getName())
                .show();

    }

    @Override
    public void showDeleteBookClassDialog(int position, BookClass bookClass) {
        MessageDialog.with(getContext())
                .title("提示")
                .message("删除该分类？")
                .checkBox(true,"同时删除该分类中的所有单词本")
                .cancelBtn("取消",null)
                .okBtn("确定", (dialog, which) -> {
                    // The checkbox decides whether the category's books are deleted along with it.
                    boolean deleteBooks = MessageDialog.INSTANCE.isChecked();
                    presenter.deleteBookClass(position,bookClass,deleteBooks);
                })
                .show();
    }

    @Override
    public List<BaseItem> getBookClassItems() {
        return classItems;
    }

}
