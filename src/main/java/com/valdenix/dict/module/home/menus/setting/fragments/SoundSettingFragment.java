/*
 * Shows and edits the sound settings: initVariables fills the option arrays, init copies the
 * stored values from SettingUtil into the switches and labels, and handleEvents wires each row so
 * changes are written back to SettingUtil. initVariables must run before init, because init
 * indexes phoneticTypes, which is null until then. Rows with a switch only toggle it, and the
 * switch's own listener saves the value, so tapping the row or the switch follows one path.
 */
package com.valdenix.dict.module.home.menus.setting.fragments;

import android.os.Build;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.widget.MessageSnackbar;
import com.valdenix.dict.widget.SingleSelectDialog;

public class SoundSettingFragment extends BaseFragment {

  @BindView(R.id.relat_setting_sound_autoPlaySound) RelativeLayout relatAutoPlaySound;
  @BindView(R.id.switch_setting_sound_autoPlaySound) Switch switchAutoPlaySound;
  @BindView(R.id.relat_setting_sound_phoneticType) RelativeLayout relatPhoneticType;
  @BindView(R.id.tv_setting_sound_phoneticType) TextView tvPhoneticType;
  @BindView(R.id.relat_setting_sound_slowSound) RelativeLayout relatSlowSound;
  @BindView(R.id.switch_setting_sound_slowSound) Switch switchSlowSound;
  @BindView(R.id.relat_setting_sound_slowSoundSpeed) RelativeLayout relatSlowSoundSpeed;
  @BindView(R.id.tv_setting_sound_slowSoundSpeed) TextView tvSlowSoundSpeed;

  /**
   * Indexed by the stored phonetic type, so the order of entries is the mapping between stored
   * number and label.
   */
  private String[] phoneticTypes = null;
  /**
   * Speeds rise in steps of 0.1 from 0.4, so a stored speed maps to position speed × 10 − 4, as
   * used in handleSlowSoundSpeedEvent.
   */
  private String[] slowSoundSpeeds = null;

  public static SoundSettingFragment newInstance() {
    SoundSettingFragment fragment = new SoundSettingFragment();
    fragment.setContentView(R.layout.fragment_setting_sound);
    return fragment;
  }

  @Override
  public void initVariables() {
    phoneticTypes = new String[]{"美式", "英式"};
    slowSoundSpeeds = new String[]{"0.4", "0.5", "0.6", "0.7", "0.8"};
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    init();
  }

  @Override
  public void handleEvents() {
    handleAutoPlaySound();
    handlePhoneticTypeEvent();
    handleSlowSoundEvent();
    handleSlowSoundSpeedEvent();
  }

  @Override
  public void onLoadData() {

  }

  // 初始化
  public void init() {
    switchAutoPlaySound.setChecked(SettingUtil.isAutoPlaySound());
    // The stored phonetic type is used directly as an array index; a value outside 0–1 would throw
    // here.
    tvPhoneticType.setText(phoneticTypes[SettingUtil.getPhoneticType()]);
    switchSlowSound.setChecked(SettingUtil.isSlowSound());
    tvSlowSoundSpeed.setText(SettingUtil.getSlowSoundSpeed() + "");
  }

  private void handleAutoPlaySound() {
    relatAutoPlaySound.setOnClickListener(view -> switchAutoPlaySound.setChecked(!switchAutoPlaySound.isChecked()));
    switchAutoPlaySound.setOnCheckedChangeListener((button, isChecked) -> SettingUtil.setAutoPlaySound(isChecked));
  }

  private void handlePhoneticTypeEvent() {
    relatPhoneticType.setOnClickListener(view -> SingleSelectDialog.with(getContext())
        .items(phoneticTypes)
        .selected(SettingUtil.getPhoneticType())
        .listener((di, which) -> {
          di.dismiss();
          tvPhoneticType.setText(phoneticTypes[which]);
          SettingUtil.setPhoneticType(which);
        }).show());
  }

  private void handleSlowSoundEvent() {
    relatSlowSound.setOnClickListener(view -> switchSlowSound.setChecked(!switchSlowSound.isChecked()));
    switchSlowSound.setOnCheckedChangeListener((button, isChecked) -> {
      // Slow playback is refused below API 23 (Android M): the switch is turned back off, which
      // calls this listener again with false and so lands in the else branch; the preference is
      // then saved as false and a snackbar explains why.
      if (isChecked && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        switchSlowSound.setChecked(false);
        SettingUtil.setSlowSound(false);
        MessageSnackbar.with(getView()).message("很遗憾，当前系统版本不支持慢发音！").show();
      } else {
        SettingUtil.setSlowSound(isChecked);
      }
    });
  }

  private void handleSlowSoundSpeedEvent() {
    relatSlowSoundSpeed.setOnClickListener(view -> SingleSelectDialog.with(getContext())
        .items(slowSoundSpeeds)
        .selected((int) (SettingUtil.getSlowSoundSpeed() * 10 - 4))
        .listener((di, which) -> {
          di.dismiss();
          tvSlowSoundSpeed.setText(slowSoundSpeeds[which]);
          // The label and the stored value both come from the same array entry, so what is shown
          // and what is saved stay in step.
          SettingUtil.setSlowSoundSpeed(Float.valueOf(slowSoundSpeeds[which]));
        }).show());
  }
}
