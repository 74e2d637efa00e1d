/*
 * Looks up the category list view by id and stores it in ManageBookClassFragment.listBookClass,
 * failing with the field description if the layout lacks it. unbind clears that field, and
 * unbinding a second time throws.
 */
package com.valdenix.dict.module.functions.book.module.createBook.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseRecyclerView;

public class ManageBookClassFragment_ViewBinding implements Unbinder {
  private ManageBookClassFragment target;

  public ManageBookClassFragment_ViewBinding(ManageBookClassFragment target, View source) {
    this.target = target;

    target.listBookClass = Utils.findRequiredViewAsType(source, R.id.list_manage_bookClass, "field 'listBookClass'", BaseRecyclerView.class);
  }

  @Override
  public void unbind() {
    ManageBookClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listBookClass = null;
  }
}
