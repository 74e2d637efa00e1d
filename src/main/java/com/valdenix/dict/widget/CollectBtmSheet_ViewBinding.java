/*
 * Binds the title, create, empty-tips and list views of a CollectBtmSheet from an inflated layout,
 * and clears them again. The constructor looks up each view by id in source and writes it into the
 * target's fields. unbind nulls those fields and works only once: a second call finds target
 * already cleared and throws.
 */
package com.valdenix.dict.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseRecyclerView;

public class CollectBtmSheet_ViewBinding implements Unbinder {
  private CollectBtmSheet target;

  /**
   * findRequiredViewAsType throws when an id is missing from source or has another type, so all
   * four views must exist in that layout.
   */
  public CollectBtmSheet_ViewBinding(CollectBtmSheet target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_collectBottomSheet_title, "field 'tvTitle'", TextView.class);
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_collectBottomSheet_create, "field 'tvCreate'", TextView.class);
    target.tvNullTips = Utils.findRequiredViewAsType(source, R.id.tv_collectBottomSheet_nullTips, "field 'tvNullTips'", TextView.class);
    target.listCollect = Utils.findRequiredViewAsType(source, R.id.list_collectBottomSheet, "field 'listCollect'", BaseRecyclerView.class);
  }

  @Override
  public void unbind() {
    CollectBtmSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCreate = null;
    target.tvNullTips = null;
    target.listCollect = null;
  }
}
