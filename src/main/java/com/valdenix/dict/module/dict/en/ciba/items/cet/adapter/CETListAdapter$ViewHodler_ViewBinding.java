/*
 * Connects the views of one CET row to the ViewHodler fields and clears them again. The
 * constructor finds the header, footer, class label, title and nested sentence list by id. unbind
 * nulls all five fields and its own target, so calling it a second time throws
 * IllegalStateException.
 */
package com.valdenix.dict.module.dict.en.ciba.items.cet.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class CETListAdapter$ViewHodler_ViewBinding implements Unbinder {
  private CETListAdapter.ViewHodler target;

  @UiThread
  public CETListAdapter$ViewHodler_ViewBinding(CETListAdapter.ViewHodler target, View source) {
    this.target = target;

    target.haeder = Utils.findRequiredView(source, R.id.item_list_header, "field 'haeder'");
    target.footer = Utils.findRequiredView(source, R.id.item_list_footer, "field 'footer'");
    // These lookups also cast, so the row layout must hold a TextView or RecyclerView at each id
    // or binding fails.
    target.tvCetClass = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_cet_cetClass, "field 'tvCetClass'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_cet_title, "field 'tvTitle'", TextView.class);
    target.listSentence = Utils.findRequiredViewAsType(source, R.id.list_item_list_ciba_cet_sentence, "field 'listSentence'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CETListAdapter.ViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.haeder = null;
    target.footer = null;
    target.tvCetClass = null;
    target.tvTitle = null;
    target.listSentence = null;
  }
}
