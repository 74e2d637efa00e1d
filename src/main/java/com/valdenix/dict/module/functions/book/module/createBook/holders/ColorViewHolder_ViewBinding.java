/*
 * Ties the colour-selector holder's img field to its ImageView by id, and unbind clears it again.
 */
package com.valdenix.dict.module.functions.book.module.createBook.holders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class ColorViewHolder_ViewBinding implements Unbinder {
  private ColorViewHolder target;

  /**
   * findRequiredViewAsType throws when the row has no view with this id or the view is not an
   * ImageView, so a layout mismatch shows up as soon as the binding is made.
   */
  public ColorViewHolder_ViewBinding(ColorViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img_item_list_color_selector, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    ColorViewHolder target = this.target;
    // target is cleared before the field, so a second unbind throws here and does not run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
