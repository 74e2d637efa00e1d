/*
 * Binds the three views of one explanation row to its ExpEnListAdapter.ViewHolder, and clears them
 * again on unbind. The constructor must run before the holder touches any view, and unbind may run
 * only once.
 */
package com.valdenix.dict.module.dict.en.bing.items.baseExplain.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class ExpEnListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpEnListAdapter.ViewHolder target;

  @UiThread
  public ExpEnListAdapter$ViewHolder_ViewBinding(ExpEnListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so if the row lacks this id or the view has another type,
    // ButterKnife throws here instead of leaving the field null.
    target.tvWordClass = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_expEN_wordClass, "field 'tvWordClass'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_expEN_index, "field 'tvIndex'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_expEN_explain, "field 'tvExplain'", WordTextView.class);
  }

  @Override
  public void unbind() {
    ExpEnListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWordClass = null;
    target.tvIndex = null;
    target.tvExplain = null;
  }
}
