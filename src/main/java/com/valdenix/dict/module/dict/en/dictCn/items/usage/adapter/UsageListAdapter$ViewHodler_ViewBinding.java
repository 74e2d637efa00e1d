/*
 * Finds the four views of one usage row inside that row's inflated view and stores them in the
 * holder's fields, so onBind can write into them. unbind nulls the same four fields and throws on
 * a second call.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.usage.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class UsageListAdapter$ViewHodler_ViewBinding implements Unbinder {
  private UsageListAdapter.ViewHodler target;

  @UiThread
  public UsageListAdapter$ViewHodler_ViewBinding(UsageListAdapter.ViewHodler target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another class,
    // and the message names the field. Views are looked up in this order, so a failure leaves the
    // later fields unset.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.linear_item_list_rootView, "field 'rootView'", LinearLayout.class);
    target.tvWordClass = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_usage_wordClass, "field 'tvWordClass'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_usage_index, "field 'tvIndex'", TextView.class);
    target.tvUsage = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_usage_usage, "field 'tvUsage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsageListAdapter.ViewHodler target = this.target;
    // The target is nulled before its fields are cleared, so a repeated unbind fails here instead
    // of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tvWordClass = null;
    target.tvIndex = null;
    target.tvUsage = null;
  }
}
