/*
 * Binds the five views of one explanation row to the fields of ExpCN2ENListAdapter.ViewHolder, and
 * later clears them. The constructor looks up each view by resource id inside the inflated row and
 * assigns it to the holder. unbind nulls every field and can succeed only once.
 */
package com.valdenix.dict.module.dict.en.bing.items.expEN2CN.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class ExpCN2ENListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpCN2ENListAdapter.ViewHolder target;

  public ExpCN2ENListAdapter$ViewHolder_ViewBinding(ExpCN2ENListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from the row layout, so the layout must
    // contain both the header and the footer views.
    target.haeder = Utils.findRequiredView(source, R.id.item_list_header, "field 'haeder'");
    target.footer = Utils.findRequiredView(source, R.id.item_list_footer, "field 'footer'");
    target.tvWordClass = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_expEN2CN_wordClass, "field 'tvWordClass'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_expEN2CN_index, "field 'tvIndex'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_expEN2CN_explain, "field 'tvExplain'", WordTextView.class);
  }

  @Override
  public void unbind() {
    ExpCN2ENListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.haeder = null;
    target.footer = null;
    target.tvWordClass = null;
    target.tvIndex = null;
    target.tvExplain = null;
  }
}
