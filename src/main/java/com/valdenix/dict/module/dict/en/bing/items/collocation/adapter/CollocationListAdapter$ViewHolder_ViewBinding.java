/*
 * Connects the header, footer, title and phrase views of one collocation row to its
 * CollocationListAdapter.ViewHolder, and releases them on unbind. The header and footer are looked
 * up as plain Views because the holder only changes their visibility and layout params.
 */
package com.valdenix.dict.module.dict.en.bing.items.collocation.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class CollocationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollocationListAdapter.ViewHolder target;

  @UiThread
  public CollocationListAdapter$ViewHolder_ViewBinding(CollocationListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.haeder = Utils.findRequiredView(source, R.id.item_list_header, "field 'haeder'");
    target.footer = Utils.findRequiredView(source, R.id.item_list_footer, "field 'footer'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_collocation_title, "field 'tvTitle'", TextView.class);
    // All four lookups are required, so a row layout missing any of these ids fails here with an
    // exception rather than later at bind time.
    target.tvPhrase = Utils.findRequiredViewAsType(source, R.id.tv_item_list_bing_collocation_phrase, "field 'tvPhrase'", WordTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollocationListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.haeder = null;
    target.footer = null;
    target.tvTitle = null;
    target.tvPhrase = null;
  }
}
