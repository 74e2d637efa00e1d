/*
 * Connects the sound settings fragment to its layout: the constructor finds eight views by id in
 * the given root and assigns them to the fragment's fields, and unbind clears them again. Each row
 * container is paired with the switch or text view it holds.
 */
package com.valdenix.dict.module.home.menus.setting.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class SoundSettingFragment_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SoundSettingFragment target;

  public SoundSettingFragment_ViewBinding(SoundSettingFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if its id is missing from source or the view
    // has another type.
    target.relatAutoPlaySound = Utils
        .findRequiredViewAsType(source, R.id.relat_setting_sound_autoPlaySound,
            "field 'relatAutoPlaySound'", RelativeLayout.class);
    target.switchAutoPlaySound = Utils
        .findRequiredViewAsType(source, R.id.switch_setting_sound_autoPlaySound,
            "field 'switchAutoPlaySound'", Switch.class);
    target.relatPhoneticType = Utils
        .findRequiredViewAsType(source, R.id.relat_setting_sound_phoneticType,
            "field 'relatPhoneticType'", RelativeLayout.class);
    target.tvPhoneticType = Utils
        .findRequiredViewAsType(source, R.id.tv_setting_sound_phoneticType,
            "field 'tvPhoneticType'", TextView.class);
    target.relatSlowSound = Utils
        .findRequiredViewAsType(source, R.id.relat_setting_sound_slowSound,
            "field 'relatSlowSound'", RelativeLayout.class);
    target.switchSlowSound = Utils
        .findRequiredViewAsType(source, R.id.switch_setting_sound_slowSound,
            "field 'switchSlowSound'", Switch.class);
    target.relatSlowSoundSpeed = Utils
        .findRequiredViewAsType(source, R.id.relat_setting_sound_slowSoundSpeed,
            "field 'relatSlowSoundSpeed'", RelativeLayout.class);
    target.tvSlowSoundSpeed = Utils
        .findRequiredViewAsType(source, R.id.tv_setting_sound_slowSoundSpeed,
            "field 'tvSlowSoundSpeed'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target before clearing the views makes a second unbind throw rather than repeat
    // the work.
    SoundSettingFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this, the fragment's view fields stay null until a new binding is made.
    target.relatAutoPlaySound = null;
    target.switchAutoPlaySound = null;
    target.relatPhoneticType = null;
    target.tvPhoneticType = null;
    target.relatSlowSound = null;
    target.switchSlowSound = null;
    target.relatSlowSoundSpeed = null;
    target.tvSlowSoundSpeed = null;
  }
}
