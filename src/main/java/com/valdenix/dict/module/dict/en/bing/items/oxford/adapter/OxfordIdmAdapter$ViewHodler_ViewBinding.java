/*
 * Binds the five views of one idiom row to the fields of OxfordIdmAdapter.ViewHodler, and later
 * clears them. The constructor resolves each view by resource id inside the inflated row and
 * checks its type. unbind nulls every field, after which the holder's views are no longer
 * reachable through it.
 */
package com.valdenix.dict.module.dict.en.bing.items.oxford.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class OxfordIdmAdapter$ViewHodler_ViewBinding implements Unbinder {
  private OxfordIdmAdapter.ViewHodler target;

  public OxfordIdmAdapter$ViewHodler_ViewBinding(OxfordIdmAdapter.ViewHodler target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_oxford_idm_title, "field 'tvTitle'", TextView.class);
    target.tvPhrase = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_oxford_idm_phrase, "field 'tvPhrase'", TextView.class);
    target.tvExpCN = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_oxford_idm_expCN, "field 'tvExpCN'", TextView.class);
    target.tvExpEN = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_oxford_idm_expEN, "field 'tvExpEN'", WordTextView.class);
    // The sentence view must be a RecyclerView in the layout, because the holder gives it a layout
    // manager and an adapter.
    target.listSentence = Utils.findRequiredViewAsType(source, R.id.list_item_list_bing_oxford_idm_sentence, "field 'listSentence'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OxfordIdmAdapter.ViewHodler target = this.target;
    // A second unbind finds target null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPhrase = null;
    target.tvExpCN = null;
    target.tvExpEN = null;
    target.listSentence = null;
  }
}
