/*
 * Binds the index, sentence and source views of one nested sentence row to the holder fields and
 * clears them on unbind. Each lookup throws if its id is missing or holds another view type. A
 * second unbind throws because target is already null.
 */
package com.valdenix.dict.module.dict.en.ciba.items.cet.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.WordTextView;

public class CETSentenceAdapter$ViewHodler_ViewBinding implements Unbinder {
  private CETSentenceAdapter.ViewHodler target;

  @UiThread
  public CETSentenceAdapter$ViewHodler_ViewBinding(CETSentenceAdapter.ViewHodler target,
      View source) {
    this.target = target;

    // The quoted field names are used only in the error text when a lookup fails.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_cet_sentence_index, "field 'tvIndex'", TextView.class);
    target.tvEn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_cet_sentence_en, "field 'tvEn'", WordTextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_item_list_ciba_cet_sentence_from, "field 'tvFrom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CETSentenceAdapter.ViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.tvEn = null;
    target.tvFrom = null;
  }
}
