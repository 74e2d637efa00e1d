/*
 * Looks up the English and Chinese text views of one sentence row and assigns them to the
 * ViewHolder. unbind sets both fields back to null, and a second unbind throws. The English view
 * has to be a WordTextView, because the holder registers a word-click callback on it.
 */
package com.valdenix.dict.module.dict.en.valdenix.pages.dictExplain.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class DictExplainSentenceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DictExplainSentenceListAdapter.ViewHolder target;

  public DictExplainSentenceListAdapter$ViewHolder_ViewBinding(DictExplainSentenceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvEn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_valdenix_en_dictExplain_sentence_en, "field 'tvEn'", WordTextView.class);
    target.tvCn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_valdenix_en_dictExplain_sentence_cn, "field 'tvCn'", TextView.class);
  }

  @Override
  public void unbind() {
    DictExplainSentenceListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEn = null;
    target.tvCn = null;
  }
}
