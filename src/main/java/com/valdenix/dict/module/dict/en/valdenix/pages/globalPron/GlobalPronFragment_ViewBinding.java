/*
 * Looks up the fragment's card, list and word views by id in the given root view and stores them
 * in the fragment's fields. unbind clears those fields and drops the fragment reference.
 * findRequiredViewAsType fails if a view is missing or has another type, and the description
 * string names the affected field in that error.
 */
package com.valdenix.dict.module.dict.en.valdenix.pages.globalPron;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class GlobalPronFragment_ViewBinding implements Unbinder {
  private GlobalPronFragment target;

  @UiThread
  public GlobalPronFragment_ViewBinding(GlobalPronFragment target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_valdenix_global_pron, "field 'cardView'", CardView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_valdenix_global_pron, "field 'recyclerView'", RecyclerView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_valdenix_global_pron_word, "field 'tvWord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalPronFragment target = this.target;
    // target was nulled by the first unbind, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.recyclerView = null;
    target.tvWord = null;
  }
}
