/*
 * Attaches the three row views of a BookViewHolder to its fields by ID on construction, and
 * detaches them in unbind, which may succeed only once.
 */
package com.valdenix.dict.module.functions.book.holders;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class BookViewHolder_ViewBinding implements Unbinder {

    private BookViewHolder target;

    public BookViewHolder_ViewBinding(BookViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the ID is absent from source or the view has
        // another type.
        target.cardRoot = Utils.findRequiredViewAsType(source, R.id.card_item_list_book_root, "field 'cardRoot'", CardView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_item_list_book_bookName, "field 'tvBookName'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_item_list_book_count, "field 'tvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        BookViewHolder target = this.target;
        // target doubles as the bound flag, so clearing it makes a repeat call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardRoot = null;
        target.tvBookName = null;
        target.tvCount = null;
    }
}
