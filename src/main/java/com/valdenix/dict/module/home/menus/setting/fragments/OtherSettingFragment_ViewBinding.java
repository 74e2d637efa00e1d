/*
 * Attaches OtherSettingFragment's ten view fields to views found by id in its layout, and detaches
 * them on unbind. Construction fills every field from source. unbind throws if it was already
 * called, then nulls each field so the fragment keeps no reference to the old views.
 */
package com.valdenix.dict.module.home.menus.setting.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class OtherSettingFragment_ViewBinding implements Unbinder {
  private OtherSettingFragment target;

  public OtherSettingFragment_ViewBinding(OtherSettingFragment target, View source) {
    this.target = target;

    // The lookup fails with an error naming the quoted field if the view is absent or has another
    // type.
    target.relatClearSearchHistory = Utils.findRequiredViewAsType(source, R.id.relat_setting_other_clearSearchHistory, "field 'relatClearSearchHistory'", RelativeLayout.class);
    target.tvSearchHistoryCount = Utils.findRequiredViewAsType(source, R.id.tv_setting_other_searchHistoryCount, "field 'tvSearchHistoryCount'", TextView.class);
    target.relatClearTranslateHistory = Utils.findRequiredViewAsType(source, R.id.relat_setting_other_clearTranslateHistory, "field 'relatClearTranslateHistory'", RelativeLayout.class);
    target.tvTranslateHistoryCount = Utils.findRequiredViewAsType(source, R.id.tv_setting_other_translateHistoryCount, "field 'tvTranslateHistoryCount'", TextView.class);
    target.relatClearCache = Utils.findRequiredViewAsType(source, R.id.relat_setting_other_clearCache, "field 'relatClearCache'", RelativeLayout.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_setting_other_cacheSize, "field 'tvCacheSize'", TextView.class);
    target.relatBetaPush = Utils.findRequiredViewAsType(source, R.id.relat_setting_other_betaPush, "field 'relatBetaPush'", RelativeLayout.class);
    target.switchBetaPush = Utils.findRequiredViewAsType(source, R.id.switch_setting_other_betaPush, "field 'switchBetaPush'", Switch.class);
    target.relatChechUpdate = Utils.findRequiredViewAsType(source, R.id.relat_setting_other_chechUpdate, "field 'relatChechUpdate'", RelativeLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_other_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local so that this.target can be cleared first while the copy is still
    // used to null the fields.
    OtherSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once this is null, a second call hits the check above.
    this.target = null;

    target.relatClearSearchHistory = null;
    target.tvSearchHistoryCount = null;
    target.relatClearTranslateHistory = null;
    target.tvTranslateHistoryCount = null;
    target.relatClearCache = null;
    target.tvCacheSize = null;
    target.relatBetaPush = null;
    target.switchBetaPush = null;
    target.relatChechUpdate = null;
    target.tvVersion = null;
  }
}
