/*
 * Binds the fragment's recyclerView to the 21st Century dictionary list view in its layout and
 * clears it on unbind; here the field is typed as a plain RecyclerView.
 */
package com.valdenix.dict.module.dict.en.youdao.items.the21stDict;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class The21stDictFragment_ViewBinding implements Unbinder {
  private The21stDictFragment target;

  @UiThread
  public The21stDictFragment_ViewBinding(The21stDictFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_youdao_the21stDict, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    The21stDictFragment target = this.target;
    // Throws on a second unbind because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves the fragment with no reference to the list view; code that reads recyclerView after
    // this point gets null.
    target.recyclerView = null;
  }
}
