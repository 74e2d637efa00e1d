/*
 * Shows one BookClassItem as a row in a RecyclerView list. create inflates the row layout and
 * passes it, with the shared item list, to the base holder. onBind then fills the name and count
 * views from the item's BookClass.
 */
package com.valdenix.dict.module.functions.book.modules.createBook.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.data.book.local.entity.BookClass;
import com.valdenix.dict.module.functions.book.modules.createBook.items.BookClassItem;
import com.valdenix.dict.utils.LayoutUtils;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.BaseViewHolder;

import java.util.List;

public class BookClassViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_item_list_manage_book_class_name)
    TextView tvName;

    @BindView(R.id.tv_item_list_manage_book_class_count)
    TextView tvCount;

    public static BookClassViewHolder create(ViewGroup parent, List<BaseItem> rvItems) {

        View view = LayoutUtils.inflate(parent, R.layout.item_list_manage_book_class);
        return new BookClassViewHolder(view, rvItems);
    }

    public BookClassViewHolder(View itemView, List<BaseItem> rvItems) {
        super(itemView, rvItems);
    }

    @Override
    public void onBind(int position) {

        // The cast assumes this holder is only bound to BookClassItem entries; any other item type
        // throws ClassCastException here.
        BookClassItem item = (BookClassItem) getCurrenItem();

        BookClass bookClass = item.getBookClass();

        tvName.setText(bookClass.getName());

        // Appending an empty string makes the count a string, so the CharSequence overload of
        // setText runs; a bare int would be read as a string resource id.
        tvCount.setText(bookClass.getCount() + "");

    }
}
