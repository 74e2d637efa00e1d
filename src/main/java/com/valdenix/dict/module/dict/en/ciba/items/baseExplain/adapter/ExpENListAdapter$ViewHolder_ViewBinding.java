/*
 * Fills the four view fields of an English explanation row holder by id from the row view, and
 * clears them again in unbind. Each lookup is required and type-checked, so a missing view throws
 * during construction. The explanation and sentence fields must be WordTextView instances. A
 * second unbind throws IllegalStateException because the target is nulled by the first.
 */
package com.valdenix.dict.module.dict.en.ciba.items.baseExplain.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class ExpENListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpENListAdapter.ViewHolder target;

  public ExpENListAdapter$ViewHolder_ViewBinding(ExpENListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvWordClass = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_expEN_wordClass, "field 'tvWordClass'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_expEN_index, "field 'tvIndex'", TextView.class);
    // These two must be WordTextView, since the holder registers word-click callbacks on them.
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_expEN_explain, "field 'tvExplain'", WordTextView.class);
    target.tvSentence = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_expEN_sentence, "field 'tvSentence'", WordTextView.class);
  }

  @Override
  public void unbind() {
    ExpENListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first lets a repeated unbind fail at the check above instead of clearing
    // fields twice.
    this.target = null;

    target.tvWordClass = null;
    target.tvIndex = null;
    target.tvExplain = null;
    target.tvSentence = null;
  }
}
