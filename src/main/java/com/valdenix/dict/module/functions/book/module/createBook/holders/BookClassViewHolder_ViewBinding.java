/*
 * Links a BookClassViewHolder to the views in its row and releases that link again. The
 * constructor finds each required view by id and stores it in the holder's fields. unbind clears
 * those fields and the stored target.
 */
package com.valdenix.dict.module.functions.book.module.createBook.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class BookClassViewHolder_ViewBinding implements Unbinder {
  private BookClassViewHolder target;

  public BookClassViewHolder_ViewBinding(BookClassViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks the id or the view is not a TextView,
    // so a layout mismatch fails at bind time.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_list_manage_book_class_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_item_list_manage_book_class_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    BookClassViewHolder target = this.target;
    // A second call to unbind fails because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCount = null;
  }
}
