/*
 * Binds the four views of one synonym row to the fields of SynonymListAdapter.ViewHolder by id,
 * and clears them again on unbind. The constructor fills the holder at once, and unbind may run
 * only once for each binding.
 */
package com.valdenix.dict.module.dict.en.bing.items.synonym.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class SynonymListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SynonymListAdapter.ViewHolder target;

  public SynonymListAdapter$ViewHolder_ViewBinding(SynonymListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the row layout, and its message names the
    // quoted field.
    target.haeder = Utils.findRequiredView(source, R.id.item_list_header, "field 'haeder'");
    target.footer = Utils.findRequiredView(source, R.id.item_list_footer, "field 'footer'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_synonym_title, "field 'tvTitle'", TextView.class);
    target.tvPhrase = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_synonym_phrase, "field 'tvPhrase'", WordTextView.class);
  }

  @Override
  public void unbind() {
    SynonymListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.haeder = null;
    target.footer = null;
    target.tvTitle = null;
    target.tvPhrase = null;
  }
}
