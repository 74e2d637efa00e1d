/*
 * Looks up the six views of one explanation row in the inflated item layout and assigns them to
 * the ViewHolder's fields. The lookup is required, so an item layout without one of these ids
 * fails when the holder is created. unbind sets every field back to null.
 */
package com.valdenix.dict.module.dict.en.valdenix.pages.dictExplain.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class DictExplainListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DictExplainListAdapter.ViewHolder target;

  public DictExplainListAdapter$ViewHolder_ViewBinding(DictExplainListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The footer is stored as a plain View because the adapter only changes its visibility.
    target.footer = Utils.findRequiredView(source, R.id.footer, "field 'footer'");
    target.tvWordClass = Utils.findRequiredViewAsType(source, R.id.tv_item_list_valdenix_en_dictExplain_wordClass, "field 'tvWordClass'", TextView.class);
    target.tvPhonetic = Utils.findRequiredViewAsType(source, R.id.tv_item_list_valdenix_en_dictExplain_phonetic, "field 'tvPhonetic'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_valdenix_en_dictExplain_index, "field 'tvIndex'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_item_list_valdenix_en_dictExplain_explain, "field 'tvExplain'", TextView.class);
    target.listSentence = Utils.findRequiredViewAsType(source, R.id.list_item_list_valdenix_en_dictExplain_sentence, "field 'listSentence'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DictExplainListAdapter.ViewHolder target = this.target;
    // The same object cannot be unbound twice: the second call finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footer = null;
    target.tvWordClass = null;
    target.tvPhonetic = null;
    target.tvIndex = null;
    target.tvExplain = null;
    target.listSentence = null;
  }
}
