/*
 * Binds the outside query activity's root layout to its rootView field, on top of the bindings
 * made by BaseActivity_ViewBinding, and clears it again on unbind.
 */
package com.valdenix.dict.module.outsideQuery;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseActivity_ViewBinding;

public class OutsideQueryActivity_ViewBinding extends BaseActivity_ViewBinding {

  private OutsideQueryActivity target;

  public OutsideQueryActivity_ViewBinding(OutsideQueryActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OutsideQueryActivity_ViewBinding(OutsideQueryActivity target, View source) {
    super(target, source);
    this.target = target;

    target.rootView = Utils
        .findRequiredViewAsType(source, R.id.ralat_outsideQuery_content, "field 'rootView'",
            RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OutsideQueryActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rootView = null;

    // The subclass field is cleared first, then the base bindings.
    super.unbind();
  }
}
