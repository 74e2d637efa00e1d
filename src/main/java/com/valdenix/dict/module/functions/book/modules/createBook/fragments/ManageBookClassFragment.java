/*
 * Fragment listing book classes with create, rename and delete dialogs. It owns the item list the
 * presenter fills and edits, and it redraws the adapter when the presenter asks. setup order
 * matters: initVariables creates the list, initViews hands it to the adapter helper, and
 * onLoadData asks the presenter to fill it. Dialog results go to the presenter, which validates
 * the name or performs the delete.
 */
package com.valdenix.dict.module.functions.book.modules.createBook.fragments;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.data.book.local.entity.BookClass;
import com.valdenix.dict.module.functions.book.modules.createBook.CreateBookContract;
import com.valdenix.dict.module.functions.book.modules.createBook.holders.BookClassViewHolder;
import com.valdenix.dict.module.functions.book.modules.createBook.items.BookClassItem;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.SimpleRVHelper;
import com.valdenix.dict.widget.InputDialog;
import com.valdenix.dict.widget.MessageDialog;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ManageBookClassFragment extends BaseFragment implements CreateBookContract.ManagerView {

    private CreateBookContract.Presenter presenter;
    /**
     * Shared with the presenter through getBookClassItems. The adapter reads it directly, so any
     * change must be followed by updateBookClassList or updateBookClassOnRemove.
     */
    private List<BaseItem> classItems;

    @BindView(R.id.list_manage_bookClass)
    BaseRecyclerView listBookClass;

    public static ManageBookClassFragment newInstance() {
        ManageBookClassFragment f = new ManageBookClassFragment();
        f.setContentView(R.layout.fragment_manage_book_class);
        f.setTitle("管理分类");
        return f;
    }

    @Override
    public void initVariables() {
        classItems = new ArrayList<>();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initBookClassList();
    }

    @Override
    public void onLoadData() {
        presenter.onloadBookClassList();
    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void setPresenter(CreateBookContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private void initBookClassList(){
        listBookClass.initLinear(LinearLayout.VERTICAL);
        new SimpleRVHelper(getContext())
                .target(listBookClass)
                .items(classItems)
                .onCreateHolder((parent, viewType) -> BookClassViewHolder.create(parent, classItems))
                .onItemClick(holder -> showUpdateBookClassDialog(((BookClassItem)holder.getCurrenItem()).getBookClass()))
                .onItemLongClick(holder -> {
                    // The layout position at press time is handed on. deleteBookClass later
                    // removes that index. Returning true consumes the long press.
                    showDeleteBookClassDialog(holder.getLayoutPosition(), ((BookClassItem)holder.getCurrenItem()).getBookClass());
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
                    // The typed name is read from the dialog's static INSTANCE when OK is pressed.
                    // Validation happens in the presenter.
                    String name = InputDialog.INSTANCE.getContent();
                    presenter.createBookClass(new BookClass(name));
                })
                .cancalBtn("取消", null)
                .show();
    }

    @Override
    public void showUpdateBookClassDialog(BookClass bookClass) {
        InputDialog.with(getContext())
                .hint("请输入分类名称")
                .okBtn("保存", (dialog, which) -> {
                    // The name is written onto the shown BookClass before the presenter validates
                    // it.
                    bookClass.setName(InputDialog.INSTANCE.getContent());
                    presenter.updateBookClass(bookClass);
                })
                .cancalBtn("取消", null)
                .content(bookClass.getName())
                .show();
    }

    @Override
    public void showDeleteBookClassDialog(int position, BookClass bookClass) {
        MessageDialog.with(getContext())
                .title("提示")
                .message("删除该分类？")
                .checkBox(true, "同时删除该分类中的所有单词本")
                .cancelBtn("取消", null)
                .okBtn("确定", (dialog, which) -> {
                    // The checkbox state decides whether the class's books are deleted along with
                    // it.
                    boolean isChecked = MessageDialog.INSTANCE.isChecked();
                    presenter.deleteBookClass(position, bookClass, isChecked);
                })
                .show();
    }

    @Override
    public List<BaseItem> getBookClassItems() {
        return classItems;
    }

}
