/*
 * Shows the maintenance settings: clearing search history, translation history and cache, a
 * beta-push toggle, an update check and the app version. The view holds no data of its own. init
 * asks the presenter for counts and clicks forward to presenter actions. The text fields change
 * only when setSearchHistoryCount, setTranslateHistoryCount or setCacheSize is called.
 * setPresenter must run before onLoadData or init, since both call the presenter. The beta-push
 * flag is the one value read and written here directly through SettingUtil.
 */
package com.valdenix.dict.module.home.menus.setting.fragments;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.home.menus.setting.SettingContract;
import com.valdenix.dict.utils.AppUtil;
import com.valdenix.dict.utils.SettingUtil;

public class OtherSettingFragment extends BaseFragment implements SettingContract.OtherSettingView {

    //View
    @BindView(R.id.relat_setting_other_clearSearchHistory)
    RelativeLayout relatClearSearchHistory;
    @BindView(R.id.relat_setting_other_clearTranslateHistory)
    RelativeLayout relatClearTranslateHistory;
    @BindView(R.id.relat_setting_other_clearCache)
    RelativeLayout relatClearCache;
    @BindView(R.id.relat_setting_other_betaPush)
    RelativeLayout relatBetaPush;
    @BindView(R.id.relat_setting_other_chechUpdate)
    RelativeLayout relatChechUpdate;

    //TextView
    @BindView(R.id.tv_setting_other_searchHistoryCount)
    TextView tvSearchHistoryCount;
    @BindView(R.id.tv_setting_other_translateHistoryCount)
    TextView tvTranslateHistoryCount;
    @BindView(R.id.tv_setting_other_cacheSize)
    TextView tvCacheSize;
    @BindView(R.id.tv_setting_other_version)
    TextView tvVersion;

    //Switch
    @BindView(R.id.switch_setting_other_betaPush)
    Switch switchBetaPush;

    /**
     * Set only by setPresenter and null until then.
     */
    private SettingContract.Persenter persenter;

    public static OtherSettingFragment newInstance() {
        OtherSettingFragment fragment = new OtherSettingFragment();
        fragment.setContentView(R.layout.fragment_setting_other);
        return fragment;
    }

    @Override
    public void onLoadData() {
        // When countCachedSize returns 2 or more, the cache is cleared with false, whereas the
        // clear-cache row passes true.
        if(persenter.countCachedSize()>=2)
            persenter.clearCache(false);
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        init();
    }

    @Override
    public void handleEvents() {
        handleClearSearchHistoryEvent();
        handleClearTranslateHistoryEvent();
        handleClearCacheEvent();
        handleBetaPushEvent();
        handleCheckUpdateEvent();
    }

    @Override
    public void setPresenter(SettingContract.Persenter presenter) {
        this.persenter = presenter;
    }

    public void init() {
        // The return values are ignored here. The shown counts reach the views only through the
        // three setters at the end of this class.
        persenter.countSearchHistory();
        persenter.countTranslateHistory();
        persenter.countCachedSize();

        switchBetaPush.setChecked(SettingUtil.isBetaPush());
        // The version label is the app's version name with a "v" prefix, so a version name of 2.1
        // is shown as v2.1.
        tvVersion.setText("v"+AppUtil.getVersonName(getContext()));
    }

    private void handleClearSearchHistoryEvent() {
        relatClearSearchHistory.setOnClickListener(view -> {
            persenter.clearSearchHistory();
        });
    }

    private void handleClearTranslateHistoryEvent() {
        relatClearTranslateHistory.setOnClickListener(view -> {
            persenter.clearTranslateHistory();
        });
    }

    private void handleClearCacheEvent() {
        relatClearCache.setOnClickListener(view -> {
            persenter.clearCache(true);
        });
    }

    private void handleBetaPushEvent() {
        // Clicking the row flips the switch, and the listener below saves the new value. The row
        // and the switch itself therefore both save through one path.
        relatBetaPush.setOnClickListener(view -> {
            switchBetaPush.setChecked(!switchBetaPush.isChecked());
        });
        switchBetaPush.setOnCheckedChangeListener((compoundButton, b) -> {
            SettingUtil.setBetaPush(b);
        });
    }

    private void handleCheckUpdateEvent() {
        relatChechUpdate.setOnClickListener(view -> {
            persenter.checkUpdate();
        });
    }

    /**
     * The text is shown exactly as passed; no counting or formatting happens in this view.
     */
    @Override
    public void setSearchHistoryCount(String num) {
        tvSearchHistoryCount.setText(num);
    }

    @Override
    public void setTranslateHistoryCount(String num) {
        tvTranslateHistoryCount.setText(num);
    }

    @Override
    public void setCacheSize(String size) {
        tvCacheSize.setText(size);
    }

}
