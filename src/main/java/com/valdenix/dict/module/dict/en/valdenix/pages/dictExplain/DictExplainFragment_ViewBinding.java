/*
 * Finds the required recycler view in the inflated layout and stores it in the fragment's
 * listDictExplain field. unbind sets that field back to null.
 */
package com.valdenix.dict.module.dict.en.valdenix.pages.dictExplain;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseRecyclerView;

public class DictExplainFragment_ViewBinding implements Unbinder {
  private DictExplainFragment target;

  public DictExplainFragment_ViewBinding(DictExplainFragment target, View source) {
    this.target = target;

    target.listDictExplain = Utils.findRequiredViewAsType(source, R.id.list_valdenix_en_dictExplain, "field 'listDictExplain'", BaseRecyclerView.class);
  }

  @Override
  public void unbind() {
    DictExplainFragment target = this.target;
    // A second unbind throws, because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listDictExplain = null;
  }
}
