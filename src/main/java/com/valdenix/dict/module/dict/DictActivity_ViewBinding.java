/*
 * Looks up DictActivity's three layout views by id and assigns them to its fields after the base
 * binding has done its part, and unbind nulls them again before the base unbind runs.
 */
package com.valdenix.dict.module.dict;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseActivity_ViewBinding;

public class DictActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DictActivity target;

  public DictActivity_ViewBinding(DictActivity target) {
    // Without an explicit root view, the views are found under the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public DictActivity_ViewBinding(DictActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has a
    // different type.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.relat_dict_rootView, "field 'rootView'", RelativeLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_dict_container, "field 'frameLayout'", FrameLayout.class);
    target.listDictSelector = Utils.findRequiredViewAsType(source, R.id.list_dict_selector, "field 'listDictSelector'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DictActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.frameLayout = null;
    target.listDictSelector = null;

    super.unbind();
  }
}
