/*
 * Connects the search settings fragment to its layout: the constructor finds twelve views by
 * resource id in the given root and stores each in a matching fragment field, and unbind clears
 * those same fields. The fields come in six pairs, each a clickable row plus the switch or text
 * view inside it. Unbind may run only once per binding.
 */
package com.valdenix.dict.module.home.menus.setting.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class SearchSettingFragment_ViewBinding implements Unbinder {

  /**
   * Fragment whose fields were filled; kept so unbind can clear them, and set to null once unbind
   * has run.
   */
  private SearchSettingFragment target;

  public SearchSettingFragment_ViewBinding(SearchSettingFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view is not of the requested class, so a layout change that drops or retypes one of
    // these views fails here rather than as a later null.
    target.relatCloudSearch = Utils
        .findRequiredViewAsType(source, R.id.relat_setting_search_cloudSearch,
            "field 'relatCloudSearch'", RelativeLayout.class);
    target.switchCloudSearch = Utils
        .findRequiredViewAsType(source, R.id.switch_setting_search_cloudSearch,
            "field 'switchCloudSearch'", Switch.class);
    target.relatDefaultLanguage = Utils
        .findRequiredViewAsType(source, R.id.relat_setting_search_defaultLanguage,
            "field 'relatDefaultLanguage'", RelativeLayout.class);
    target.tvDefaultLanguage = Utils
        .findRequiredViewAsType(source, R.id.tv_setting_search_defaultLanguage,
            "field 'tvDefaultLanguage'", TextView.class);
    target.relatDefaultDict = Utils
        .findRequiredViewAsType(source, R.id.relat_setting_search_defaultDict,
            "field 'relatDefaultDict'", RelativeLayout.class);
    target.tvDefaultDict = Utils
        .findRequiredViewAsType(source, R.id.tv_setting_search_defaultDict,
            "field 'tvDefaultDict'", TextView.class);
    target.relatShowDictLogo = Utils
        .findRequiredViewAsType(source, R.id.relat_setting_search_showDictLogo,
            "field 'relatShowDictLogo'", RelativeLayout.class);
    target.switchShowDictLogo = Utils
        .findRequiredViewAsType(source, R.id.switch_setting_search_showDictLogo,
            "field 'switchShowDictLogo'", Switch.class);
    target.relatShowSearchHistoryTimes = Utils
        .findRequiredViewAsType(source, R.id.relat_setting_search_showSearchHistoryTimes,
            "field 'relatShowSearchHistoryTimes'", RelativeLayout.class);
    target.switchShowSearchHistoryTimes = Utils
        .findRequiredViewAsType(source, R.id.switch_setting_search_showSearchHistoryTimes,
            "field 'switchShowSearchHistoryTimes'", Switch.class);
    target.relatShowSearchHistoryExplain = Utils
        .findRequiredViewAsType(source, R.id.relat_setting_search_showSearchHistoryExplain,
            "field 'relatShowSearchHistoryExplain'", RelativeLayout.class);
    target.switchShowSearchHistoryExplain = Utils
        .findRequiredViewAsType(source, R.id.switch_setting_search_showSearchHistoryExplain,
            "field 'switchShowSearchHistoryExplain'", Switch.class);
  }

  @Override
  public void unbind() {
    // The reference is read into a local and the field nulled before the view fields are cleared,
    // so a second call sees null and throws instead of clearing again.
    SearchSettingFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Dropping the view references means the fragment no longer holds its old view hierarchy; any
    // code that reads these fields after unbind gets null.
    target.relatCloudSearch = null;
    target.switchCloudSearch = null;
    target.relatDefaultLanguage = null;
    target.tvDefaultLanguage = null;
    target.relatDefaultDict = null;
    target.tvDefaultDict = null;
    target.relatShowDictLogo = null;
    target.switchShowDictLogo = null;
    target.relatShowSearchHistoryTimes = null;
    target.switchShowSearchHistoryTimes = null;
    target.relatShowSearchHistoryExplain = null;
    target.switchShowSearchHistoryExplain = null;
  }
}
