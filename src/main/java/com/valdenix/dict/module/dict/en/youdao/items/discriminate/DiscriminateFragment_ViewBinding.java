/*
 * Connects the fragment's card and list fields to views looked up by id in the given root view,
 * and sets them back to null on unbind. Each lookup throws if the view is missing or has the wrong
 * type, so the layout must contain both ids.
 */
package com.valdenix.dict.module.dict.en.youdao.items.discriminate;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class DiscriminateFragment_ViewBinding implements Unbinder {
  private DiscriminateFragment target;

  @UiThread
  public DiscriminateFragment_ViewBinding(DiscriminateFragment target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_youdao_discriminate, "field 'cardView'", CardView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_youdao_discriminate, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DiscriminateFragment target = this.target;
    // Unbinding clears target first, so a second unbind call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.recyclerView = null;
  }
}
