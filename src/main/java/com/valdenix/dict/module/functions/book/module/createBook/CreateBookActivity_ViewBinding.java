/*
 * Binds CreateBookActivity's four @BindView fields to views looked up by id in a source view,
 * which defaults to the window's decor view. It clears them again in unbind before the base class
 * releases its own bindings. findRequiredViewAsType requires each view to exist with the stated
 * type, and the quoted field name is used in its error message.
 */
package com.valdenix.dict.module.functions.book.module.createBook;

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
    this(target, target.getWindow().getDecorView());
  }

  public CreateBookActivity_ViewBinding(CreateBookActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.coord_createBook_rootView, "field 'rootView'", CoordinatorLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_createBook, "field 'tabLayout'", BaseTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager_createBook, "field 'viewPager'", BaseViewPager.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab_createBook, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    CreateBookActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.fab = null;

    // This class's fields are cleared before super.unbind releases the base class's bindings.
    super.unbind();
  }
}
