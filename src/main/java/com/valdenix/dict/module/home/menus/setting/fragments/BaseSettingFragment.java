/*
 * Shows five on/off settings, each as a clickable row holding a Switch, and keeps them in step
 * with SettingUtil. init copies the stored values into the switches; handleEvents wires each row
 * to toggle its switch and each switch to write its new value back, so a row tap and a direct flip
 * end in the same setter. Turning screenshots on is the one case that first asks for confirmation.
 */
package com.valdenix.dict.module.home.menus.setting.fragments;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.widget.MessageDialog;

public class BaseSettingFragment extends BaseFragment {

    /**
     * BaseSettingFragment_ViewBinding assigns these row and switch fields from the layout, which
     * is why they are package-private rather than private.
     */
    @BindView(R.id.relat_setting_base_showKeyboard)
    RelativeLayout relatShowKeyboard;
    @BindView(R.id.switch_setting_base_showKeyboard)
    Switch switchShowKeyboard;
    @BindView(R.id.relat_setting_base_allowedScreenShot)
    RelativeLayout relatAllowedScreenShot;
    @BindView(R.id.switch_setting_base_allowedScreenShot)
    Switch switchAllowedScreenShot;
    @BindView(R.id.relat_setting_base_outsideQuery)
    RelativeLayout relatOutsideQuery;
    @BindView(R.id.switch_setting_base_outsideQuery)
    Switch switchOutsideQuery;
    @BindView(R.id.relat_setting_base_fixPhoneticFont)
    RelativeLayout relatFixPhoneticFont;
    @BindView(R.id.switch_setting_base_fixPhoneticFont)
    Switch switchFixPhoneticFont;
    @BindView(R.id.relat_setting_base_back2Search)
    RelativeLayout relatBack2Search;
    @BindView(R.id.switch_setting_base_back2Search)
    Switch switchBack2Search;

    public static BaseSettingFragment newInstance(){
        BaseSettingFragment fragment = new BaseSettingFragment();
        fragment.setContentView(R.layout.fragment_setting_base);
        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Switches receive their stored values as soon as the views exist.
        init();
    }

    @Override
    public void handleEvents() {
        handleShowKeyboardEvent();
        handleAllowedScreenShotEvent();
        handleOutsideQueryEvent();
        handleFixPhoneticFontEvent();
        handleBack2SearchEvent();
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void initVariables() {

    }

    /**
     * Public so SettingFragment can re-sync the switches each time the settings screen is shown
     * again. A switch fires its listener only when its state actually changes, and then only
     * writes back the value just read.
     */
    public void init(){
        switchShowKeyboard.setChecked(SettingUtil.isShowKeyboard());
        switchAllowedScreenShot.setChecked(SettingUtil.isAllowedScreenShot());
        switchOutsideQuery.setChecked(SettingUtil.isOutsideQuery());
        switchFixPhoneticFont.setChecked(SettingUtil.isFixPhoneticFont());
        switchBack2Search.setChecked(SettingUtil.isBack2Search());
    }

    private void handleShowKeyboardEvent(){
        // A row tap only inverts the switch; the change listener below does the saving.
        relatShowKeyboard.setOnClickListener(view -> {
            switchShowKeyboard.setChecked(!switchShowKeyboard.isChecked());
        });
        switchShowKeyboard.setOnCheckedChangeListener((compoundButton,b) -> {
            SettingUtil.setShowKeyboard(b);
        });
    }

    private void handleAllowedScreenShotEvent(){
        relatAllowedScreenShot.setOnClickListener(view -> {
            switchAllowedScreenShot.setChecked(!switchAllowedScreenShot.isChecked());
        });
        switchAllowedScreenShot.setOnCheckedChangeListener((compoundButton,b) -> {
            // Turning the setting off is stored at once, with no prompt.
            if(!b){
                SettingUtil.setAllowedScreenShot(false);
            }else if(b && !SettingUtil.isAllowedScreenShot()){
                    // Non-cancelable warning: declining flips the switch back and stores false,
                    // confirming stores true; until a button is pressed the switch shows on while
                    // the stored value is still false.
                    MessageDialog.with(getContext())
                        .message("我们原则上禁止任何第三方应用对词典内容进行截屏，" +
                                "此功能可能将会在后续的版本中被取消！")
                        .cancelable(false)
                        .cancelBtn("取消", (dialog, which) -> {
                            switchAllowedScreenShot.setChecked(false);
                            SettingUtil.setAllowedScreenShot(false);
                        })
                        .okBtn("确定",(dialog, which) -> {
                            switchAllowedScreenShot.setChecked(true);
                            SettingUtil.setAllowedScreenShot(true);
                        })
                        .show();
            }
        });
    }

    private void handleOutsideQueryEvent(){
        relatOutsideQuery.setOnClickListener(view -> {
            switchOutsideQuery.setChecked(!switchOutsideQuery.isChecked());
        });
        switchOutsideQuery.setOnCheckedChangeListener((compoundButton,b) -> {
            SettingUtil.setOutsideQuery(b);
        });
    }

    private void handleFixPhoneticFontEvent(){
        relatFixPhoneticFont.setOnClickListener(view -> {
            switchFixPhoneticFont.setChecked(!switchFixPhoneticFont.isChecked());
        });
        switchFixPhoneticFont.setOnCheckedChangeListener((compoundButton,b) -> {
            SettingUtil.setFixPhoneticFont(b);
        });
    }

    private void handleBack2SearchEvent(){
        relatBack2Search.setOnClickListener(view -> {
            switchBack2Search.setChecked(!switchBack2Search.isChecked());
        });
        switchBack2Search.setOnCheckedChangeListener((compoundButton,b) -> {
            SettingUtil.setBack2Search(b);
        });
    }
}
