/*
 * Connects a ListExpENAdapter.ViewHolder to the views of one inflated row: the constructor finds
 * four views by id and stores them in the holder's fields, and unbind clears those fields again,
 * so unbind is valid once per binding.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.baseExplain.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class ListExpENAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListExpENAdapter.ViewHolder target;

  @UiThread
  public ListExpENAdapter$ViewHolder_ViewBinding(ListExpENAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the given class,
    // naming the quoted field in the message.
    target.tvWordClass = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_expEN_wordClass, "field 'tvWordClass'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_expEN_index, "field 'tvIndex'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_expEN_explain, "field 'tvExplain'", WordTextView.class);
    target.tvSentence = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_expEN_sentence, "field 'tvSentence'", WordTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListExpENAdapter.ViewHolder target = this.target;
    // A repeated unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWordClass = null;
    target.tvIndex = null;
    target.tvExplain = null;
    target.tvSentence = null;
  }
}
