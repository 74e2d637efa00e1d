/*
 * A ButterKnife binder that links an ExpEN2CNListAdapter.ViewHodler's fields to the views in one
 * row, then releases them. The constructor looks up six ids under the source view and assigns them
 * to the holder. unbind clears the target and nulls those fields. Calling unbind twice throws.
 */
package com.valdenix.dict.module.dict.en.ciba.items.expEN2CN.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class ExpEN2CNListAdapter$ViewHodler_ViewBinding implements Unbinder {
  private ExpEN2CNListAdapter.ViewHodler target;

  @UiThread
  public ExpEN2CNListAdapter$ViewHodler_ViewBinding(ExpEN2CNListAdapter.ViewHodler target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing, so the row layout must contain all of these ids.
    // The quoted text names the field in that error.
    target.haeder = Utils.findRequiredView(source, R.id.item_list_header, "field 'haeder'");
    target.footer = Utils.findRequiredView(source, R.id.item_list_footer, "field 'footer'");
    // findRequiredViewAsType also casts the found view, so a widget of the wrong type for this id
    // fails here rather than later.
    target.tvWordClass = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_expEN2CN_wordClass, "field 'tvWordClass'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_expEN2CN_index, "field 'tvIndex'", TextView.class);
    target.tvExpCN = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_expEN2CN_expCN, "field 'tvExpCN'", TextView.class);
    target.listSentence = Utils.findRequiredViewAsType(source, R.id.list_item_list_ciba_expEN2CN_sentence, "field 'listSentence'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpEN2CNListAdapter.ViewHodler target = this.target;
    // Because target is nulled on the first call, a repeat unbind is reported at once instead of
    // being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.haeder = null;
    target.footer = null;
    target.tvWordClass = null;
    target.tvIndex = null;
    target.tvExpCN = null;
    target.listSentence = null;
  }
}
