/*
 * Binds ExpDetailFragment's list field to its view under the given root, and nulls it on unbind.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.expDetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseRecyclerView;

public class ExpDetailFragment_ViewBinding implements Unbinder {
  private ExpDetailFragment target;

  public ExpDetailFragment_ViewBinding(ExpDetailFragment target, View source) {
    this.target = target;

    // Fails immediately if the id is missing or the view is not a BaseRecyclerView.
    target.listExpDetail = Utils.findRequiredViewAsType(source, R.id.list_dictCn_expDetail, "field 'listExpDetail'", BaseRecyclerView.class);
  }

  @Override
  public void unbind() {
    ExpDetailFragment target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listExpDetail = null;
  }
}
