/*
 * Binds the create-book screen's root layout, tab strip, pager and floating button to the
 * activity's fields through ButterKnife, after the base binding has bound the inherited views.
 * unbind clears these four fields and then the base ones, and a second call throws
 * IllegalStateException.
 */
package com.valdenix.dict.module.functions.book.modules.createBook;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseActivity_ViewBinding;
import com.valdenix.dict.widget.base.BaseTabLayout;
import com.valdenix.dict.widget.base.BaseViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CreateBookActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CreateBookActivity target;

  public CreateBookActivity_ViewBinding(CreateBookActivity target) {
    // Without an explicit root, views are looked up from the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CreateBookActivity_ViewBinding(CreateBookActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.coord_createBook_rootView, "field 'rootView'", CoordinatorLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_createBook, "field 'tabLayout'", BaseTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager_createBook, "field 'viewPager'", BaseViewPager.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab_createBook, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    CreateBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, so any later unbind fails at the check
    // above.
    this.target = null;

    target.rootView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.fab = null;

    super.unbind();
  }
}
