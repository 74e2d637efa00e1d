/*
 * Looks up the list_personal view under the given root and stores it in the fragment's
 * recyclerView field; unbind drops both that field and this binding's own reference to the
 * fragment.
 */
package com.valdenix.dict.module.home.menus.personal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseRecyclerView;

public class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  @UiThread
  public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_personal, "field 'recyclerView'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // Unbinding is one-shot: calling it twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
