/*
 * Assigns the fragment's list field from the inflated view and clears it on unbind. The target
 * reference is nulled first, so a second unbind throws IllegalStateException instead of clearing
 * twice.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.expDouble;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseRecyclerView;

public class ExpDoubleFragment_ViewBinding implements Unbinder {
  private ExpDoubleFragment target;

  public ExpDoubleFragment_ViewBinding(ExpDoubleFragment target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not a BaseRecyclerView; the quoted text
    // names the field in that error.
    target.listExpDouble = Utils.findRequiredViewAsType(source, R.id.list_dictCn_expDouble, "field 'listExpDouble'", BaseRecyclerView.class);
  }

  @Override
  public void unbind() {
    ExpDoubleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listExpDouble = null;
  }
}
