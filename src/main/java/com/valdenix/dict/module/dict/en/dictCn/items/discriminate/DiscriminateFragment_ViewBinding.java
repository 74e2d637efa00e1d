/*
 * Links DiscriminateFragment's list field to the view with the matching id under the given root,
 * and clears that field again on unbind.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.discriminate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseRecyclerView;

public class DiscriminateFragment_ViewBinding implements Unbinder {
  private DiscriminateFragment target;

  public DiscriminateFragment_ViewBinding(DiscriminateFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a BaseRecyclerView, so a layout mismatch
    // fails here at bind time.
    target.listUsage = Utils.findRequiredViewAsType(source, R.id.list_dictCn_discriminate, "field 'listUsage'", BaseRecyclerView.class);
  }

  @Override
  public void unbind() {
    DiscriminateFragment target = this.target;
    // The first unbind nulls target, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listUsage = null;
  }
}
