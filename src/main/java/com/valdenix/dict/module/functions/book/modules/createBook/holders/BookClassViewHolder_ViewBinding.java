/*
 * Links the BookClassViewHolder's name and count fields to their views in the source layout when
 * built, and sets them back to null on unbind.
 */
package com.valdenix.dict.module.functions.book.modules.createBook.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class BookClassViewHolder_ViewBinding implements Unbinder {
  private BookClassViewHolder target;

  public BookClassViewHolder_ViewBinding(BookClassViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, naming the
    // field in its message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_item_list_manage_book_class_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_item_list_manage_book_class_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    BookClassViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCount = null;
  }
}
