/*
 * Wraps a BookClass entity as a BaseItem so it can sit in the shared RecyclerView item list;
 * BookClassViewHolder reads the entity back through getBookClass.
 */
package com.valdenix.dict.module.functions.book.modules.createBook.items;

import com.valdenix.dict.data.book.local.entity.BookClass;
import com.valdenix.dict.utils.rvHelper.BaseItem;

public class BookClassItem extends BaseItem {

    private BookClass bookClass;

    public BookClassItem(BookClass bookClass) {
        this.bookClass = bookClass;
    }

    public BookClass getBookClass() {
        return bookClass;
    }

    public void setBookClass(BookClass bookClass) {
        this.bookClass = bookClass;
    }
}
