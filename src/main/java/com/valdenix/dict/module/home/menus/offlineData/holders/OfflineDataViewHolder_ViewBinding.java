/*
 * Attaches the holder's four annotated view fields by looking each one up by id in the inflated
 * row. `unbind` later clears them. ButterKnife's `findRequiredViewAsType` throws if a view is
 * missing or has the wrong type, so each id must exist in the layout. `unbind` works once; a
 * second call throws because the target has already been set to null.
 */
package com.valdenix.dict.module.home.menus.offlineData.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.valdenix.dict.R;

public class OfflineDataViewHolder_ViewBinding implements Unbinder {
  private OfflineDataViewHolder target;

  public OfflineDataViewHolder_ViewBinding(OfflineDataViewHolder target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_item_list_offlineData, "field 'progressBar'", RoundCornerProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_offline_data_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_list_offline_data_subTitle, "field 'tvSubTitle'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_item_list_offline_data_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    OfflineDataViewHolder target = this.target;
    // A null target means `unbind` already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvBtn = null;
  }
}
