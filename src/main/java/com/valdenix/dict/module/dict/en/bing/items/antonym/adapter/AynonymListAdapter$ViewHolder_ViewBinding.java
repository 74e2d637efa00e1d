/*
 * Connects the four view fields of an AynonymListAdapter.ViewHolder to views found by id in a row
 * layout, and clears them again on unbind.
 */
package com.valdenix.dict.module.dict.en.bing.items.antonym.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class AynonymListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AynonymListAdapter.ViewHolder target;

  public AynonymListAdapter$ViewHolder_ViewBinding(AynonymListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id makes ButterKnife throw with the quoted field name
    // in its message. The phrase view must also be a WordTextView or the cast fails.
    target.haeder = Utils.findRequiredView(source, R.id.item_list_header, "field 'haeder'");
    target.footer = Utils.findRequiredView(source, R.id.item_list_footer, "field 'footer'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_aynonym_title, "field 'tvTitle'", TextView.class);
    target.tvPhrase = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_aynonym_phrase, "field 'tvPhrase'", WordTextView.class);
  }

  @Override
  public void unbind() {
    AynonymListAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.haeder = null;
    target.footer = null;
    target.tvTitle = null;
    target.tvPhrase = null;
  }
}
