/*
 * Attaches the views of one pronunciation row to a ViewHolder. The index, gender and country text
 * views and the sound icon are each found by id in the row view. unbind clears those four fields
 * and the holder reference, and it can succeed only once. The holder constructor in
 * GlobalPronListAdapter relies on imgSound being assigned here, through ButterKnife.bind, before
 * it adds the tint and the click listener.
 */
package com.valdenix.dict.module.dict.en.valdenix.pages.globalPron.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class GlobalPronListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GlobalPronListAdapter.ViewHolder target;

  @UiThread
  public GlobalPronListAdapter$ViewHolder_ViewBinding(GlobalPronListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_list_valdenix_global_pron_index, "field 'tvIndex'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_item_list_valdenix_global_pron_gender, "field 'tvGender'", TextView.class);
    target.tvContury = Utils.findRequiredViewAsType(source, R.id.tv_item_list_valdenix_global_pron_contury, "field 'tvContury'", TextView.class);
    target.imgSound = Utils.findRequiredViewAsType(source, R.id.img_item_list_valdenix_global_pron_sound, "field 'imgSound'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalPronListAdapter.ViewHolder target = this.target;
    // Nulling target first means any repeat call fails at this check instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.tvGender = null;
    target.tvContury = null;
    target.imgSound = null;
  }
}
