/*
 * Binds the eight views of one Oxford sense row to the fields of OxfordListAdapter.ViewHodler, and
 * later releases them. The constructor resolves each view by resource id inside the inflated row,
 * with a type check for the text and list views. unbind sets all eight fields to null. Binding
 * runs from the holder's constructor through ButterKnife.bind, and unbind may succeed only once.
 */
package com.valdenix.dict.module.dict.en.bing.items.oxford.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class OxfordListAdapter$ViewHodler_ViewBinding implements Unbinder {
  private OxfordListAdapter.ViewHodler target;

  public OxfordListAdapter$ViewHodler_ViewBinding(OxfordListAdapter.ViewHodler target,
      View source) {
    this.target = target;

    // The header and footer are fetched as plain views without a type check, because the holder
    // only uses View methods on them.
    target.haeder = Utils.findRequiredView(source, R.id.item_list_header, "field 'haeder'");
    target.footer = Utils.findRequiredView(source, R.id.item_list_footer, "field 'footer'");
    target.tvWordClass = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_oxford_wordClass, "field 'tvWordClass'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_oxford_index, "field 'tvIndex'", TextView.class);
    target.tvExpCN = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_oxfoed_expCN, "field 'tvExpCN'", TextView.class);
    target.tvExpEN = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_oxfoed_expEN, "field 'tvExpEN'", WordTextView.class);
    // Both nested lists must be RecyclerViews in the layout, because the holder sets their layout
    // managers and adapters.
    target.listSentence = Utils.findRequiredViewAsType(source, R.id.list_item_list_bing_oxford_sentence, "field 'listSentence'", RecyclerView.class);
    target.listIdm = Utils.findRequiredViewAsType(source, R.id.list_item_list_bing_oxford_idm, "field 'listIdm'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OxfordListAdapter.ViewHodler target = this.target;
    // Calling unbind twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.haeder = null;
    target.footer = null;
    target.tvWordClass = null;
    target.tvIndex = null;
    target.tvExpCN = null;
    target.tvExpEN = null;
    target.listSentence = null;
    target.listIdm = null;
  }
}
