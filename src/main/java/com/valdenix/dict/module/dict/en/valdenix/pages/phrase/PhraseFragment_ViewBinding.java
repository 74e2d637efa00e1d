/*
 * Finds the phrase list by id in the given root view and assigns it to the fragment's listPhrase,
 * failing if the view is missing or is not a BaseRecyclerView. unbind clears that field and the
 * fragment reference.
 */
package com.valdenix.dict.module.dict.en.valdenix.pages.phrase;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseRecyclerView;

public class PhraseFragment_ViewBinding implements Unbinder {
  private PhraseFragment target;

  @UiThread
  public PhraseFragment_ViewBinding(PhraseFragment target, View source) {
    this.target = target;

    target.listPhrase = Utils.findRequiredViewAsType(source, R.id.list_valdenix_en_phrase, "field 'listPhrase'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhraseFragment target = this.target;
    // A second unbind throws here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listPhrase = null;
  }
}
