/*
 * Connects DesktopSearchActivity's five view fields to their layout ids, and sets them back to
 * null on unbind.
 */
package com.valdenix.dict.module.desktopSearch;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;
import com.valdenix.dict.widget.base.BaseRecyclerView;
import com.valdenix.dict.widget.base.StatusBar;

public class DesktopSearchActivity_ViewBinding implements Unbinder {
  private DesktopSearchActivity target;

  public DesktopSearchActivity_ViewBinding(DesktopSearchActivity target) {
    // Uses the window's decor view as the root in which to look up the ids.
    this(target, target.getWindow().getDecorView());
  }

  public DesktopSearchActivity_ViewBinding(DesktopSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view is of
    // another type.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.relat_desktopSearch_rootview, "field 'rootView'", RelativeLayout.class);
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusbar, "field 'statusBar'", StatusBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_desktopSearch_input, "field 'etSearch'", EditText.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_desktopSearch_logo, "field 'imgLogo'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_desktopSearch, "field 'recyclerView'", BaseRecyclerView.class);
  }

  @Override
  public void unbind() {
    DesktopSearchActivity target = this.target;
    // A second unbind throws, because the first one nulled the target. The fields are nulled so
    // the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.statusBar = null;
    target.etSearch = null;
    target.imgLogo = null;
    target.recyclerView = null;
  }
}
