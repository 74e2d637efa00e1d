/*
 * Shows the search settings: the default language, the default dictionary for that language, cloud
 * search and three display toggles. init reads SettingUtil into the views, and handleEvents wires
 * each row and switch to write back to SettingUtil. The language value decides which dictionary
 * list and which stored default applies: 0 means the English list, and any other value the
 * Japanese one. Changing the language also reaches into HomeActivity to refresh its flag icon and
 * clear the search fragment, then asks the presenter to recount search history. The fragment must
 * therefore be hosted by HomeActivity and have its presenter set first.
 */
package com.valdenix.dict.module.home.menus.setting.fragments;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.home.HomeActivity;
import com.valdenix.dict.module.home.menus.setting.SettingContract;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.widget.SingleSelectDialog;

public class SearchSettingFragment extends BaseFragment implements SettingContract.DictSettingView {

    //View
    @BindView(R.id.relat_setting_search_defaultLanguage)
    RelativeLayout relatDefaultLanguage;
    @BindView(R.id.relat_setting_search_defaultDict)
    RelativeLayout relatDefaultDict;
    @BindView(R.id.relat_setting_search_cloudSearch)
    RelativeLayout relatCloudSearch;
    @BindView(R.id.relat_setting_search_showDictLogo)
    RelativeLayout relatShowDictLogo;
    @BindView(R.id.relat_setting_search_showSearchHistoryTimes)
    RelativeLayout relatShowSearchHistoryTimes;
    @BindView(R.id.relat_setting_search_showSearchHistoryExplain)
    RelativeLayout relatShowSearchHistoryExplain;

    //TextView
    @BindView(R.id.tv_setting_search_defaultDict)
    TextView tvDefaultDict;
    @BindView(R.id.tv_setting_search_defaultLanguage)
    TextView tvDefaultLanguage;

    //Switch
    @BindView(R.id.switch_setting_search_cloudSearch)
    Switch switchCloudSearch;
    @BindView(R.id.switch_setting_search_showDictLogo)
    Switch switchShowDictLogo;
    @BindView(R.id.switch_setting_search_showSearchHistoryTimes)
    Switch switchShowSearchHistoryTimes;
    @BindView(R.id.switch_setting_search_showSearchHistoryExplain)
    Switch switchShowSearchHistoryExplain;

    /**
     * Set by setPresenter and used only after a language change.
     */
    private SettingContract.Persenter persenter;

    /**
     * The stored language is an index into languageItems, and each stored default dictionary is an
     * index into its own list. So the English default must be 0 to 4 and the Japanese default must
     * be 0.
     */
    private String[] languageItems = null;
    private String[] dictENItems = null;
    private String[] dictJPItems = null;

    public static SearchSettingFragment newInstance() {
        SearchSettingFragment fragment = new SearchSettingFragment();
        fragment.setContentView(R.layout.fragment_setting_dict);
        return fragment;
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void initVariables() {
        languageItems = new String[]{"英语", "日语"};
        dictENItems = new String[]{"大同词典", "有道词典", "金山词霸", "必应词典", "海词词典"};
        dictJPItems = new String[]{"大同词典"};
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        init();
    }

    @Override
    public void handleEvents() {
        handleOnCloudSearchEvent();
        handleDefaultLanguageEvent();
        handleDefaultDictEvent();
        handleShowDictLogoEvent();
        handleShowSearchHistoryTimesEvent();
        handleShowSearchHistoryExplainEvent();
    }

    @Override
    public void setPresenter(SettingContract.Persenter persenter) {
        this.persenter = persenter;
    }

    public void init() {
        tvDefaultLanguage.setText(languageItems[SettingUtil.getLanguage()]);
        // Any language other than 0 takes the Japanese list here, while the dictionary dialog
        // below opens only for 0 or 1.
        if (SettingUtil.getLanguage() == 0) {
            tvDefaultDict.setText(dictENItems[SettingUtil.getDefaultDictEN()]);
        } else {
            tvDefaultDict.setText(dictJPItems[SettingUtil.getDefaultDictJP()]);
        }

        switchCloudSearch.setChecked(SettingUtil.isCloudSearch());
        switchShowDictLogo.setChecked(SettingUtil.isShowDictLogo());
        switchShowSearchHistoryTimes.setChecked(SettingUtil.isShowSearchHistoryTimes());
        switchShowSearchHistoryExplain.setChecked(SettingUtil.isShowSearchHistoryExplain());
    }

    private void handleOnCloudSearchEvent() {
        // Clicking the row flips the switch, and the switch listener then saves the value, so each
        // toggle has one save path.
        relatCloudSearch.setOnClickListener(view -> switchCloudSearch.setChecked(!switchCloudSearch.isChecked()));
        switchCloudSearch.setOnCheckedChangeListener((compoundButton, b) -> SettingUtil.setCloudSearch(b));
    }

    private void handleDefaultLanguageEvent() {
        relatDefaultLanguage.setOnClickListener(view -> {
            SingleSelectDialog.with(getContext()).items(languageItems)
                    .selected(SettingUtil.getLanguage())
                    .listener((dialog, which) -> {
                        dialog.dismiss();
                        tvDefaultLanguage.setText(languageItems[which]);
                        SettingUtil.setLanguage(which);
                        if (which == 0) {
                            tvDefaultDict.setText(dictENItems[SettingUtil.getDefaultDictEN()]);
                        } else {
                            tvDefaultDict.setText(dictJPItems[SettingUtil.getDefaultDictJP()]);
                        }
                        // After the language is saved, the home screen's flag is refreshed and its
                        // result list and input are cleared. This keeps nothing typed or found
                        // under the old language on screen, and the search history is then counted
                        // again.
                        getHomeActivity().presenter.updateFlagIcon();
                        getHomeActivity().searchFragment.clearResultList();
                        getHomeActivity().searchFragment.clearInputContent();
                        persenter.countSearchHistory();
                    }).show();
        });
    }

    private void handleDefaultDictEvent() {
        relatDefaultDict.setOnClickListener(view -> {
            // The language is read on each click, so the dialog matches the language saved most
            // recently. A value other than 0 or 1 opens no dialog.
            int language = SettingUtil.getLanguage();
            if (language == 0) {
                // In the English branch the chosen index is shown and stored as the English
                // default, leaving the Japanese default untouched.
                SingleSelectDialog.with(getContext()).items(dictENItems)
                        .selected(SettingUtil.getDefaultDictEN())
                        .listener((dialog, which) -> {
                            dialog.dismiss();
                            tvDefaultDict.setText(dictENItems[which]);
                            SettingUtil.setDefaultDictEN(which);
                        }).show();
            } else if (language == 1) {
                SingleSelectDialog.with(getContext()).items(dictJPItems)
                        .selected(SettingUtil.getDefaultDictJP())
                        .listener((dialog, which) -> {
                            dialog.dismiss();
                            tvDefaultDict.setText(dictJPItems[which]);
                            SettingUtil.setDefaultDictJP(which);
                        }).show();
            }
        });
    }

    private void handleShowDictLogoEvent() {
        relatShowDictLogo.setOnClickListener(view -> switchShowDictLogo.setChecked(!switchShowDictLogo.isChecked()));
        switchShowDictLogo.setOnCheckedChangeListener((compoundButton, b) -> SettingUtil.setShowDictLogo(b));
    }

    private void handleShowSearchHistoryTimesEvent() {
        relatShowSearchHistoryTimes.setOnClickListener(view -> switchShowSearchHistoryTimes.setChecked(!switchShowSearchHistoryTimes.isChecked()));
        switchShowSearchHistoryTimes.setOnCheckedChangeListener((compoundButton, b) -> SettingUtil.setShowSearchHistoryTimes(b));
    }

    private void handleShowSearchHistoryExplainEvent() {
        relatShowSearchHistoryExplain.setOnClickListener(view -> switchShowSearchHistoryExplain.setChecked(!switchShowSearchHistoryExplain.isChecked()));
        switchShowSearchHistoryExplain.setOnCheckedChangeListener((compoundButton, b) -> SettingUtil.setShowSearchHistoryExplain(b));
    }

    /**
     * Casts the host activity. Hosting this fragment in any other activity makes the language
     * handler fail with a ClassCastException.
     */
    private HomeActivity getHomeActivity() {
        return (HomeActivity) getActivity();
    }

}
