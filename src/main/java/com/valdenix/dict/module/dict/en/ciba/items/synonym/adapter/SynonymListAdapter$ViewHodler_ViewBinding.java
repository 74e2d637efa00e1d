/*
 * Connects the fields of a SynonymListAdapter.ViewHodler to the child views of one inflated row,
 * and can later clear them. The constructor looks each view up by id in the row and assigns it.
 * unbind nulls every field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.valdenix.dict.module.dict.en.ciba.items.synonym.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class SynonymListAdapter$ViewHodler_ViewBinding implements Unbinder {
  private SynonymListAdapter.ViewHodler target;

  public SynonymListAdapter$ViewHodler_ViewBinding(SynonymListAdapter.ViewHodler target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the row, so the
    // row layout must contain all six views; the typed lookups also check the view's class.
    target.haeder = Utils.findRequiredView(source, R.id.item_list_header, "field 'haeder'");
    target.footer = Utils.findRequiredView(source, R.id.item_list_footer, "field 'footer'");
    target.tvWordClass = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_synonym_wordClass, "field 'tvWordClass'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_synonym_index, "field 'tvIndex'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_synonym_explain, "field 'tvExplain'", TextView.class);
    target.tvSynWords = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_synonym_synWords, "field 'tvSynWords'", WordTextView.class);
  }

  @Override
  public void unbind() {
    SynonymListAdapter.ViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.haeder = null;
    target.footer = null;
    target.tvWordClass = null;
    target.tvIndex = null;
    target.tvExplain = null;
    target.tvSynWords = null;
  }
}
