/*
 * Connects a SelectorListAdapter.ViewHolder to its item view: the constructor finds the required
 * CircleImageView by id and stores it in the holder's imgLogo field, and unbind clears that field
 * again.
 */
package com.valdenix.dict.module.dict.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SelectorListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectorListAdapter.ViewHolder target;

  public SelectorListAdapter$ViewHolder_ViewBinding(SelectorListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_item_list_translate_selector_logo, "field 'imgLogo'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    SelectorListAdapter.ViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
  }
}
