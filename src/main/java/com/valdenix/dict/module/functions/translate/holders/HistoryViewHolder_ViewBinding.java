/*
 * Fills the two annotated view fields of a HistoryViewHolder by id and clears them on unbind.
 * findRequiredViewAsType fails, naming the field, when an id is missing or the view has another
 * type.
 */
package com.valdenix.dict.module.functions.translate.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class HistoryViewHolder_ViewBinding implements Unbinder {
  private HistoryViewHolder target;

  public HistoryViewHolder_ViewBinding(HistoryViewHolder target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_item_list_translate_history_icon, "field 'imgIcon'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_item_list_translate_history_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is set to null before the fields are cleared, so a second unbind hits the check above
    // and throws IllegalStateException.
    HistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvContent = null;
  }
}
