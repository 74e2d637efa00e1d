/*
 * Ties the fragment's recyclerView field to the sentence list view in its layout and later
 * releases it; the constructor runs first, and unbind may run only once.
 */
package com.valdenix.dict.module.dict.en.valdenix.pages.sentence;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseRecyclerView;

public class SentenceFragment_ViewBinding implements Unbinder {
  private SentenceFragment target;

  @UiThread
  public SentenceFragment_ViewBinding(SentenceFragment target, View source) {
    this.target = target;

    // Throws when source has no view with this id or the view is not a BaseRecyclerView, so a
    // layout mismatch shows up at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_valdenix_sentence, "field 'recyclerView'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SentenceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.recyclerView = null;
  }
}
