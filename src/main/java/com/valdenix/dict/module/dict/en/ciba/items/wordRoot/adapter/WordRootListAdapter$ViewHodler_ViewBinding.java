/*
 * Connects the eight view fields of a WordRootListAdapter.ViewHodler to the child views of one
 * inflated row, and can later clear them. The constructor assigns each field from an id lookup in
 * the row. unbind nulls all of them and drops the target, so calling unbind again throws
 * IllegalStateException.
 */
package com.valdenix.dict.module.dict.en.ciba.items.wordRoot.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class WordRootListAdapter$ViewHodler_ViewBinding implements Unbinder {
  private WordRootListAdapter.ViewHodler target;

  public WordRootListAdapter$ViewHodler_ViewBinding(WordRootListAdapter.ViewHodler target,
      View source) {
    this.target = target;

    // Lookups fail with an error that names the field when the id is missing, so the row layout
    // must define all eight ids; the typed ones also require a TextView.
    target.haeder = Utils.findRequiredView(source, R.id.item_list_header, "field 'haeder'");
    target.footer = Utils.findRequiredView(source, R.id.item_list_footer, "field 'footer'");
    target.tvTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_wordRoot_typeValue, "field 'tvTypeValue'", TextView.class);
    target.tvexplain = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_wordRoot_explain, "field 'tvexplain'", TextView.class);
    target.tvWordClass = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_wordRoot_wordClass, "field 'tvWordClass'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_wordRoot_index, "field 'tvIndex'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_wordRoot_word, "field 'tvWord'", TextView.class);
    target.tvBuile = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_wordRoot_buile, "field 'tvBuile'", TextView.class);
  }

  @Override
  public void unbind() {
    WordRootListAdapter.ViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind hit the null check
    // above.
    this.target = null;

    target.haeder = null;
    target.footer = null;
    target.tvTypeValue = null;
    target.tvexplain = null;
    target.tvWordClass = null;
    target.tvIndex = null;
    target.tvWord = null;
    target.tvBuile = null;
  }
}
