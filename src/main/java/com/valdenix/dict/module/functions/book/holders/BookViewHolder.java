/*
 * Binds one book row of a RecyclerView: create inflates the row layout and wraps it, and onBind
 * reads the Book from the current item, shows its name and word count, colors the texts and card
 * with the book's own colors, and gives only the final row a bottom margin.
 */
package com.valdenix.dict.module.functions.book.holders;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.module.functions.book.items.BookItem;
import com.valdenix.dict.utils.LayoutUtils;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.BaseViewHolder;

import java.util.List;

public class BookViewHolder extends BaseViewHolder {

    Book book;

    @BindView(R.id.card_item_list_book_root)
    CardView cardRoot;
    @BindView(R.id.tv_item_list_book_bookName)
    TextView tvBookName;
    @BindView(R.id.tv_item_list_book_count)
    TextView tvCount;

    public static BookViewHolder create(ViewGroup parent, List<BaseItem> items) {
        View view = LayoutUtils.inflate(parent, R.layout.item_list_book);
        return new BookViewHolder(view, items);
    }

    private BookViewHolder(View itemView, List<BaseItem> items) {
        super(itemView, items);
    }

    @Override
    public void onBind(int position) {
        book = ((BookItem) getCurrenItem()).getBook();
        tvBookName.setText(book.getName());
        // A negative count is shown as 0, so a count of -3 renders as "0" followed by the suffix.
        tvCount.setText((book.getCount() < 0 ? 0 : book.getCount()) + "个单词");
        // parseColor throws IllegalArgumentException for a string it cannot parse, so both stored
        // colors must be valid.
        tvBookName.setTextColor(Color.parseColor(book.getTextColor()));
        tvCount.setTextColor(Color.parseColor(book.getTextColor()));
        cardRoot.setCardBackgroundColor(Color.parseColor(book.getBgColor()));

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) cardRoot.getLayoutParams();
        // Every other position resets the margin to 0 because holders are recycled, so a row that
        // was once last would otherwise keep its gap.
        lp.bottomMargin = (position == items.size() - 1) ? (int) context.getResources().getDimension(R.dimen.y20) : 0;
        cardRoot.setLayoutParams(lp);
    }
}
