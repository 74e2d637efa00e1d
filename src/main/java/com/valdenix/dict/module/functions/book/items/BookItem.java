package com.valdenix.dict.module.functions.book.items;

import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.utils.rvHelper.BaseItem;

/**
 * List item wrapping one Book. Holders read it at bind time, so a setBook change shows only after
 * the next bind.
 */
public class BookItem extends BaseItem{

    private Book book;

    public BookItem(Book book){
        this.book = book;
    }

    public Book getBook(){
        return book;
    }

    public void setBook(Book book){
        this.book = book;
    }
}
