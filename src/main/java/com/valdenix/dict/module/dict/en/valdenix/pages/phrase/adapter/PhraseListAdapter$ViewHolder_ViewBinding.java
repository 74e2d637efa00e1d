/*
 * Binds the four views of one phrase-list row onto the fields of PhraseListAdapter.ViewHolder by
 * id and clears them again on unbind, following ButterKnife's Unbinder pattern.
 */
package com.valdenix.dict.module.dict.en.valdenix.pages.phrase.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class PhraseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhraseListAdapter.ViewHolder target;

  public PhraseListAdapter$ViewHolder_ViewBinding(PhraseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from the row layout, so a layout missing any
    // of these four views fails at bind time.
    target.footer = Utils.findRequiredView(source, R.id.footer, "field 'footer'");
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_valdenix_en_phrase_index, "field 'tvIndex'", TextView.class);
    target.tvEn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_valdenix_en_phrase_en, "field 'tvEn'", TextView.class);
    target.tvCn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_valdenix_en_phrase_cn, "field 'tvCn'", TextView.class);
  }

  @Override
  public void unbind() {
    PhraseListAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footer = null;
    target.tvIndex = null;
    target.tvEn = null;
    target.tvCn = null;
  }
}
