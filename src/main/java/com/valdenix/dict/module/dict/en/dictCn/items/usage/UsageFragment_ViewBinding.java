/*
 * Connects UsageFragment's listUsage field to the view with id list_dictCn_usage inside the given
 * source view, and nulls that field again on unbind, which may run only once.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.usage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseRecyclerView;

public class UsageFragment_ViewBinding implements Unbinder {
  private UsageFragment target;

  @UiThread
  public UsageFragment_ViewBinding(UsageFragment target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing or the view is not a BaseRecyclerView, naming the
    // field in the message.
    target.listUsage = Utils.findRequiredViewAsType(source, R.id.list_dictCn_usage, "field 'listUsage'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsageFragment target = this.target;
    // A second unbind throws, because the first one already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listUsage = null;
  }
}
