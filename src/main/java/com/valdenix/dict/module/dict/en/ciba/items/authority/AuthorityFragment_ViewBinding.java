/*
 * Binds the list view of the fragment's layout, which BaseFragment inflates and binds, to
 * recyclerView before the hooks run; unbind releases it.
 */
package com.valdenix.dict.module.dict.en.ciba.items.authority;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseRecyclerView;

public class AuthorityFragment_ViewBinding implements Unbinder {
  private AuthorityFragment target;

  @UiThread
  public AuthorityFragment_ViewBinding(AuthorityFragment target, View source) {
    this.target = target;

    // Fails, naming the field, when the layout has no view with this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_ciba_authority, "field 'recyclerView'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorityFragment target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
