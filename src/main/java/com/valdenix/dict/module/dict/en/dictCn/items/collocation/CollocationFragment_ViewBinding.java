/*
 * Fills CollocationFragment's listCollocation field from the given view by id, and on unbind sets
 * it back to null so the fragment stops pointing at that view.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.collocation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseRecyclerView;

public class CollocationFragment_ViewBinding implements Unbinder {
  private CollocationFragment target;

  @UiThread
  public CollocationFragment_ViewBinding(CollocationFragment target, View source) {
    this.target = target;

    target.listCollocation = Utils.findRequiredViewAsType(source, R.id.list_dictCn_collocation, "field 'listCollocation'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollocationFragment target = this.target;
    // A second unbind on the same binding throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listCollocation = null;
  }
}
