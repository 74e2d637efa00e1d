/*
 * Wires the five view fields of an ExpEnListAdapter.ViewHolder to child views of an inflated row,
 * and later clears them. The constructor looks up each id in the source view and stores the cast
 * result on the holder. unbind nulls the same fields and works only once per binding.
 */
package com.valdenix.dict.module.dict.en.youdao.items.baseExplain.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class ExpEnListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpEnListAdapter.ViewHolder target;

  public ExpEnListAdapter$ViewHolder_ViewBinding(ExpEnListAdapter.ViewHolder target, View source) {
    // The holder is kept so that unbind can reach it. Each findRequiredViewAsType call fails if
    // the id is missing from the row layout, and its error message uses the quoted field name.
    this.target = target;

    target.tvWordClass = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_expEN_wordClass, "field 'tvWordClass'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_expEN_index, "field 'tvIndex'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_expEN_explain, "field 'tvExplain'", WordTextView.class);
    target.tvSentence = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_expEN_sentence, "field 'tvSentence'", WordTextView.class);
    target.tvSynonyms = Utils.findRequiredViewAsType(source, R.id.tv_item_list_youdao_expEN_synonyms, "field 'tvSynonyms'", WordTextView.class);
  }

  @Override
  public void unbind() {
    ExpEnListAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWordClass = null;
    target.tvIndex = null;
    target.tvExplain = null;
    target.tvSentence = null;
    target.tvSynonyms = null;
  }
}
