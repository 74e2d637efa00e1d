/*
 * Binder for Toolbar. The constructor finds each required child view by id in the source view,
 * casts it to its field type, stores it in Toolbar's public fields, and routes back-icon clicks to
 * finishActivity. unbind reverses this once by clearing the fields and the click listener.
 */
package com.valdenix.dict.widget.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class Toolbar_ViewBinding implements Unbinder {
  private Toolbar target;

  private View backView;

  public Toolbar_ViewBinding(Toolbar target) {
    // The single-argument form searches the toolbar itself as the view tree.
    this(target, target);
  }

  public Toolbar_ViewBinding(final Toolbar target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_toolbar_back, "field 'imgBack' and method 'finishActivity'");
    target.imgBack = Utils.castView(view, R.id.img_toolbar_back, "field 'imgBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops repeated rapid clicks, so a quick double tap calls
    // finishActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    target.imgAction1 = Utils.findRequiredViewAsType(source, R.id.img_toolbar_action_1, "field 'imgAction1'", ImageView.class);
    target.imgAction2 = Utils.findRequiredViewAsType(source, R.id.img_toolbar_action_2, "field 'imgAction2'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    target.menuAnchor = Utils.findRequiredViewAsType(source, R.id.toolbar_menuAnchor, "field 'menuAnchor'", TextView.class);
  }

  @Override
  public void unbind() {
    Toolbar target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgAction1 = null;
    target.imgAction2 = null;
    target.tvTitle = null;
    target.menuAnchor = null;

    // Removing the listener drops the anonymous listener's reference to the toolbar.
    backView.setOnClickListener(null);
    backView = null;
  }
}
