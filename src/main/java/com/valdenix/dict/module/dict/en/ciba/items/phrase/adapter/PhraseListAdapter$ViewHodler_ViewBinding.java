/*
 * Connects a PhraseListAdapter.ViewHodler to the views inside its row. The constructor looks up
 * each view by id in the inflated row and stores it in the matching holder field, and unbind later
 * clears them. findRequiredView throws IllegalStateException naming the field when an id is absent
 * from the layout, so the layout and the holder must declare the same views.
 */
package com.valdenix.dict.module.dict.en.ciba.items.phrase.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class PhraseListAdapter$ViewHodler_ViewBinding implements Unbinder {
  private PhraseListAdapter.ViewHodler target;

  public PhraseListAdapter$ViewHodler_ViewBinding(PhraseListAdapter.ViewHodler target, View source) {
    this.target = target;

    target.haeder = Utils.findRequiredView(source, R.id.item_list_header, "field 'haeder'");
    target.footer = Utils.findRequiredView(source, R.id.item_list_footer, "field 'footer'");
    target.tvPhraseText = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_phrase_phraseText, "field 'tvPhraseText'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_phrase_index, "field 'tvIndex'", TextView.class);
    target.tvExpCN = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_phrase_expCN, "field 'tvExpCN'", TextView.class);
    // This lookup fails with IllegalStateException unless the layout uses a WordTextView for this
    // id.
    target.tvExpEN = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_phrase_expEN, "field 'tvExpEN'", WordTextView.class);
    target.listSentence = Utils.findRequiredViewAsType(source, R.id.list_item_list_ciba_phrase_sentence, "field 'listSentence'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhraseListAdapter.ViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a second unbind throw instead of quietly
    // repeating.
    this.target = null;

    target.haeder = null;
    target.footer = null;
    target.tvPhraseText = null;
    target.tvIndex = null;
    target.tvExpCN = null;
    target.tvExpEN = null;
    target.listSentence = null;
  }
}
