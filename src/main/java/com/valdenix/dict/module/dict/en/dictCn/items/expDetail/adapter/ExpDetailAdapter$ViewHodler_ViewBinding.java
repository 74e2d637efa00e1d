/*
 * Populates the four view fields of an ExpDetailAdapter.ViewHodler from one inflated row and nulls
 * them on unbind. All four ids must exist in the row layout with the declared types, or
 * construction throws.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.expDetail.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class ExpDetailAdapter$ViewHodler_ViewBinding implements Unbinder {
  private ExpDetailAdapter.ViewHodler target;

  public ExpDetailAdapter$ViewHodler_ViewBinding(ExpDetailAdapter.ViewHodler target, View source) {
    this.target = target;

    // rootView must be a LinearLayout here. The adapter then reads its layout params as
    // FrameLayout params, which depends on the view's parent.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.linear_item_list_rootView, "field 'rootView'", LinearLayout.class);
    target.tvWordClass = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_expDetail_wordClass, "field 'tvWordClass'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_expDetail_index, "field 'tvIndex'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_item_list_dictCn_expDetail_explain, "field 'tvExplain'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpDetailAdapter.ViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any repeated unbind into an IllegalStateException.
    this.target = null;

    target.rootView = null;
    target.tvWordClass = null;
    target.tvIndex = null;
    target.tvExplain = null;
  }
}
