/*
 * Binds the fragment's list field to the required RecyclerView in its content view and nulls it in
 * unbind. The lookup throws if the layout lacks that id or the view has another type. A second
 * unbind throws because the target is already null.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.synonAndAnton;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseRecyclerView;

public class SynonAndAntonFragment_ViewBinding implements Unbinder {
  private SynonAndAntonFragment target;

  @UiThread
  public SynonAndAntonFragment_ViewBinding(SynonAndAntonFragment target, View source) {
    this.target = target;

    target.listSynonAndAnton = Utils.findRequiredViewAsType(source, R.id.list_dictCn_synonAndAnton, "field 'listSynonAndAnton'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SynonAndAntonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listSynonAndAnton = null;
  }
}
