/*
 * Connects CollectSettingFragment's view fields to the views in its inflated layout, and
 * disconnects them again. The constructor looks up each view by id under source and assigns it to
 * the matching field. unbind sets all of those fields back to null. Between the two calls the
 * fragment can use its views.
 */
package com.valdenix.dict.module.home.menus.setting.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class CollectSettingFragment_ViewBinding implements Unbinder {
  private CollectSettingFragment target;

  public CollectSettingFragment_ViewBinding(CollectSettingFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type to exist. The quoted field name is only
    // text for the error raised when it does not.
    target.relatAutoCollect = Utils.findRequiredViewAsType(source, R.id.relat_setting_collect_autoCollect, "field 'relatAutoCollect'", RelativeLayout.class);
    target.switchAutoCollect = Utils.findRequiredViewAsType(source, R.id.switch_setting_collect_autoCollect, "field 'switchAutoCollect'", Switch.class);
    target.relatCollectMode = Utils.findRequiredViewAsType(source, R.id.relat_setting_collect_collectMode, "field 'relatCollectMode'", RelativeLayout.class);
    target.tvCollectMode = Utils.findRequiredViewAsType(source, R.id.tv_setting_collect_collectMode, "field 'tvCollectMode'", TextView.class);
    target.relatClickCollect = Utils.findRequiredViewAsType(source, R.id.relat_setting_collect_clickCollect, "field 'relatClickCollect'", RelativeLayout.class);
    target.switchClickCollect = Utils.findRequiredViewAsType(source, R.id.switch_setting_collect_clickCollect, "field 'switchClickCollect'", Switch.class);
    target.relatOutsideQueryCollect = Utils.findRequiredViewAsType(source, R.id.relat_setting_collect_outsideQueryCollect, "field 'relatOutsideQueryCollect'", RelativeLayout.class);
    target.switchOutsideQueryCollect = Utils.findRequiredViewAsType(source, R.id.switch_setting_collect_outsideQueryCollect, "field 'switchOutsideQueryCollect'", Switch.class);
    target.relatDefaultBook = Utils.findRequiredViewAsType(source, R.id.relat_setting_collect_defaultBook, "field 'relatDefaultBook'", RelativeLayout.class);
    target.tvDefaultBook = Utils.findRequiredViewAsType(source, R.id.tv_setting_collect_defaultBook, "field 'tvDefaultBook'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectSettingFragment target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference lets the fragment outlive its views without keeping them
    // reachable.
    target.relatAutoCollect = null;
    target.switchAutoCollect = null;
    target.relatCollectMode = null;
    target.tvCollectMode = null;
    target.relatClickCollect = null;
    target.switchClickCollect = null;
    target.relatOutsideQueryCollect = null;
    target.switchOutsideQueryCollect = null;
    target.relatDefaultBook = null;
    target.tvDefaultBook = null;
  }
}
