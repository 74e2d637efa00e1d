/*
 * Finds the single logo view of a SelectorViewHolder by id, requiring a CircleImageView, and
 * clears it on unbind. A second unbind throws IllegalStateException because the target is already
 * null.
 */
package com.valdenix.dict.module.functions.translate.holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SelectorViewHolder_ViewBinding implements Unbinder {
  private SelectorViewHolder target;

  public SelectorViewHolder_ViewBinding(SelectorViewHolder target, View source) {
    this.target = target;

    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_item_list_translate_selector_logo, "field 'imgLogo'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    SelectorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
  }
}
