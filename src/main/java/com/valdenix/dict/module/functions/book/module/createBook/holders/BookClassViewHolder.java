/*
 * Shows one book class in a list row, with its name and its count. The static create method
 * inflates the row layout and builds a holder that shares the adapter's item list. On each bind,
 * onBind casts the current item to BookClassItem and copies the wrapped BookClass into the two
 * bound text views.
 */
package com.valdenix.dict.module.functions.book.module.createBook.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.data.book.local.entity.BookClass;
import com.valdenix.dict.module.functions.book.module.createBook.items.BookClassItem;
import com.valdenix.dict.utils.LayoutUtils;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.BaseViewHolder;

import java.util.List;

public class BookClassViewHolder extends BaseViewHolder {

    /**
     * Passes the same items list to each holder, so getCurrenItem resolves against the list the
     * adapter displays.
     */
    public static BookClassViewHolder create(ViewGroup parent, List<BaseItem> items) {
        View view = LayoutUtils.inflate(parent, R.layout.item_list_manage_book_class);
        BookClassViewHolder holder = new BookClassViewHolder(view, items);
        return holder;
    }

    @BindView(R.id.tv_item_list_manage_book_class_name)
    TextView tvName;

    @BindView(R.id.tv_item_list_manage_book_class_count)
    TextView tvCount;

    public BookClassViewHolder(View itemView, List<BaseItem> items) {
        super(itemView, items);
    }

    @Override
    public void onBind(int position) {
        BookClass bookClass = ((BookClassItem)getCurrenItem()).getBookClass();

        tvName.setText(bookClass.getName());
        // Concatenating with an empty string turns the count into text. TextView.setText(int)
        // would instead treat the number as a string resource id.
        tvCount.setText(bookClass.getCount() + "");
    }
}
