/*
 * Looks up the two bars by id in the activity's window and writes them into its fields; unbind
 * writes null back and refuses a second call.
 */
package com.valdenix.dict.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.StatusBar;
import com.valdenix.dict.widget.base.Toolbar;

/**
 * Binds the status bar and toolbar that every BaseActivity layout holds. Subclass bindings call
 * this constructor first and this unbind last.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target) {
    // Searches the whole decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view has another type.
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusbar, "field 'statusBar'", StatusBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.toolbar = null;
  }
}
