/*
 * Binds BaseSettingFragment's ten row and switch fields to views inside the given source view, and
 * clears them again in unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws
 * an exception naming the field when an ID is absent or the view has another type, so a layout
 * that drops one of these IDs fails at binding time rather than leaving a null field.
 */
package com.valdenix.dict.module.home.menus.setting.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class BaseSettingFragment_ViewBinding implements Unbinder {

    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private BaseSettingFragment target;

    /**
     * Lookups follow the fields' order: each row, then its switch, for all five settings.
     */
    public BaseSettingFragment_ViewBinding(BaseSettingFragment target, View source) {
        this.target = target;
        target.relatShowKeyboard = Utils.findRequiredViewAsType(source,
                R.id.relat_setting_base_showKeyboard, "field 'relatShowKeyboard'",
                RelativeLayout.class);
        target.switchShowKeyboard = Utils.findRequiredViewAsType(source,
                R.id.switch_setting_base_showKeyboard, "field 'switchShowKeyboard'",
                Switch.class);
        target.relatAllowedScreenShot = Utils.findRequiredViewAsType(source,
                R.id.relat_setting_base_allowedScreenShot, "field 'relatAllowedScreenShot'",
                RelativeLayout.class);
        target.switchAllowedScreenShot = Utils.findRequiredViewAsType(source,
                R.id.switch_setting_base_allowedScreenShot, "field 'switchAllowedScreenShot'",
                Switch.class);
        target.relatOutsideQuery = Utils.findRequiredViewAsType(source,
                R.id.relat_setting_base_outsideQuery, "field 'relatOutsideQuery'",
                RelativeLayout.class);
        target.switchOutsideQuery = Utils.findRequiredViewAsType(source,
                R.id.switch_setting_base_outsideQuery, "field 'switchOutsideQuery'",
                Switch.class);
        target.relatFixPhoneticFont = Utils.findRequiredViewAsType(source,
                R.id.relat_setting_base_fixPhoneticFont, "field 'relatFixPhoneticFont'",
                RelativeLayout.class);
        target.switchFixPhoneticFont = Utils.findRequiredViewAsType(source,
                R.id.switch_setting_base_fixPhoneticFont, "field 'switchFixPhoneticFont'",
                Switch.class);
        target.relatBack2Search = Utils.findRequiredViewAsType(source,
                R.id.relat_setting_base_back2Search, "field 'relatBack2Search'",
                RelativeLayout.class);
        target.switchBack2Search = Utils.findRequiredViewAsType(source,
                R.id.switch_setting_base_back2Search, "field 'switchBack2Search'",
                Switch.class);
    }

    @Override
    public void unbind() {
        BaseSettingFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is dropped before the fields are cleared, so afterwards the binding no longer
        // references the fragment and all ten of the fragment's view fields are null.
        this.target = null;
        target.relatShowKeyboard = null;
        target.switchShowKeyboard = null;
        target.relatAllowedScreenShot = null;
        target.switchAllowedScreenShot = null;
        target.relatOutsideQuery = null;
        target.switchOutsideQuery = null;
        target.relatFixPhoneticFont = null;
        target.switchFixPhoneticFont = null;
        target.relatBack2Search = null;
        target.switchBack2Search = null;
    }
}
