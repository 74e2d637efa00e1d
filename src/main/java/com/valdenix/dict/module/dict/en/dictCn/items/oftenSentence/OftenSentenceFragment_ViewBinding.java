/*
 * Butter Knife binding for OftenSentenceFragment: the constructor fills listOftenSentence from the
 * inflated view, and unbind clears it again.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.oftenSentence;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseRecyclerView;

public class OftenSentenceFragment_ViewBinding implements Unbinder {
  private OftenSentenceFragment target;

  @UiThread
  public OftenSentenceFragment_ViewBinding(OftenSentenceFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a BaseRecyclerView; the
    // quoted field name appears in that error.
    target.listOftenSentence = Utils.findRequiredViewAsType(source, R.id.list_dictCn_oftenSentence, "field 'listOftenSentence'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OftenSentenceFragment target = this.target;
    // The target is nulled before the field, so a second unbind hits this check and throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOftenSentence = null;
  }
}
