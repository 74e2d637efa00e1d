/*
 * Fills the five view fields of an ExpDoubleAdapter row holder from the inflated row layout and
 * sets them back to null on unbind. The holder's constructor relies on these fields being set
 * before it registers the word-click callback. The binding keeps a target reference that unbind
 * clears first, so a second unbind throws IllegalStateException.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.expDouble.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class ExpDoubleAdapter$ViewHodler_ViewBinding implements Unbinder {
  private ExpDoubleAdapter.ViewHodler target;

  public ExpDoubleAdapter$ViewHodler_ViewBinding(ExpDoubleAdapter.ViewHodler target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.linear_item_list_rootView, "field 'rootView'", LinearLayout.class);
    target.tvWordClass = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_expDouble_wordClass, "field 'tvWordClass'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_expDouble_index, "field 'tvIndex'", TextView.class);
    target.tvExpCN = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_expDouble_expCN, "field 'tvExpCN'", TextView.class);
    // Looked up as a WordTextView rather than a plain TextView because the holder registers a
    // word-click callback on it.
    target.tvExpEN = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_expDouble_expEN, "field 'tvExpEN'", WordTextView.class);
  }

  @Override
  public void unbind() {
    ExpDoubleAdapter.ViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's views are gone, so the holder cannot be bound to an item again.
    target.rootView = null;
    target.tvWordClass = null;
    target.tvIndex = null;
    target.tvExpCN = null;
    target.tvExpEN = null;
  }
}
