/*
 * Hosts the settings screen as five child fragments in one layout and acts as the main view for
 * SettingPresenter. The children and the presenter are built in initVariables, but the children
 * are only added to their containers the first time the fragment is un-hidden, after a short delay
 * and with a fade-in; each later un-hide asks every child to reload its state through init.
 */
package com.valdenix.dict.module.home.menus.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.home.HomeActivity;
import com.valdenix.dict.module.home.menus.setting.fragments.BaseSettingFragment;
import com.valdenix.dict.module.home.menus.setting.fragments.CollectSettingFragment;
import com.valdenix.dict.module.home.menus.setting.fragments.OtherSettingFragment;
import com.valdenix.dict.module.home.menus.setting.fragments.SearchSettingFragment;
import com.valdenix.dict.module.home.menus.setting.fragments.SoundSettingFragment;
import com.valdenix.dict.utils.AnimatorUtil;
import com.valdenix.dict.widget.MessageSnackbar;

public class SettingFragment extends BaseFragment implements SettingContract.MainView {

    private SettingContract.Persenter persenter;
    private BaseSettingFragment baseSettingFragment = null;
    private CollectSettingFragment collectSettingFragment = null;
    private SoundSettingFragment soundSettingFragment = null;
    private SearchSettingFragment searchSettingFragment = null;
    private OtherSettingFragment otherSettingFragment = null;

    /**
     * isLoadPosted turns true as soon as the delayed add is scheduled, isLoaded only once it has
     * run, so together they tell apart not scheduled, pending and done.
     */
    private boolean isLoaded;
    private boolean isLoadPosted;

    public static SettingFragment newInstance(){
        SettingFragment fragment = new SettingFragment();
        fragment.setContentView(R.layout.fragment_setting);
        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void initVariables() {
        // Children are created here, before onHiddenChanged attaches them, because the presenter
        // below needs the search and other setting fragments as its views.
        baseSettingFragment = BaseSettingFragment.newInstance();
        collectSettingFragment = CollectSettingFragment.newInstance();
        soundSettingFragment = SoundSettingFragment.newInstance();
        searchSettingFragment = SearchSettingFragment.newInstance();
        otherSettingFragment = OtherSettingFragment.newInstance();
        // the presenter registers itself with the views
        new SettingPresenter(this,
                searchSettingFragment, otherSettingFragment);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){

        }else{
            if(!isLoaded) {
                // A show that arrives during the 300 ms wait finds the add already scheduled and
                // returns, so the children are never added twice.
                if(isLoadPosted) {
                    return;
                }
                isLoadPosted = true;
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    isLoaded = true;
                    getChildFragmentManager()
                            .beginTransaction()
                            .add(R.id.frame_setting_container_base, baseSettingFragment)
                            .add(R.id.frame_setting_container_collect, collectSettingFragment)
                            .add(R.id.frame_setting_container_sound, soundSettingFragment)
                            .add(R.id.frame_setting_container_dict, searchSettingFragment)
                            .add(R.id.frame_setting_container_other, otherSettingFragment)
                            .commit();
                    // Fades the whole settings view from transparent to opaque over 200 ms as the
                    // children appear.
                    AnimatorUtil.setObjectAnimator(getView(),"Alpha",200L,null,0.0F,1.0F);
                }, 300L);
            }else{
                // Children already exist, so each only re-reads its values; for
                // BaseSettingFragment that resets the switches from SettingUtil.
                baseSettingFragment.init();
                collectSettingFragment.init();
                soundSettingFragment.init();
                searchSettingFragment.init();
                otherSettingFragment.init();
            }
        }
    }

    @Override
    public void setPresenter(SettingContract.Persenter presenter) {
        this.persenter = presenter;
    }

    @Override
    public HomeActivity getHomeActivity() {
        // The host activity must be a HomeActivity or this cast throws ClassCastException.
        return (HomeActivity) getActivity();
    }

    @Override
    public void showMessageSnackbar(String msg) {
        MessageSnackbar.with(getView())
                .message(msg)
                .show();
    }
}
