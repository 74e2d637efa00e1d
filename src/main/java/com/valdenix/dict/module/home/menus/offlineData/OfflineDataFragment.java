/*
 * Hosts the offline-data page: a tab strip over a pager with an offline dictionary tab and an
 * offline sound tab, plus a refresh spinner and snackbars driven by the presenter. initVariables
 * builds both child fragments and a presenter that receives this fragment and both children.
 * initViews styles the tabs and the refresh layout. The pager adapter is attached only when the
 * fragment changes to visible and has none yet, after a short delay. The presenter calls back
 * through the MainView methods to show progress, login or Pro prompts, and messages.
 */
package com.valdenix.dict.module.home.menus.offlineData;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.home.HomeActivity;
import com.valdenix.dict.module.home.menus.offlineData.fragments.OfflineDictFragment;
import com.valdenix.dict.module.home.menus.offlineData.fragments.OfflineSoundFragment;
import com.valdenix.dict.widget.MessageSnackbar;
import com.valdenix.dict.widget.base.BasePagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OfflineDataFragment extends BaseFragment implements OfflineDataContract.MainView {

    @BindView(R.id.tabLayout_offlineDate)
    TabLayout tabLayout;
    @BindView(R.id.refesh_offlineData)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.pager_offlineData)
    ViewPager viewPager;

    public static OfflineDataFragment newInstance() {
        OfflineDataFragment offlineDataFragment = new OfflineDataFragment();
        offlineDataFragment.setContentView(R.layout.fragment_offline_data);
        return offlineDataFragment;
    }

    @Override
    public void initVariables() {
        //初始化ViewPager的子fragment列表
        OfflineDictFragment dictFragment = OfflineDictFragment.newInstance("离线词典");
        OfflineSoundFragment soundFragment = OfflineSoundFragment.newInstance("离线发音");
        // The list order is the order handed to the pager adapter: dictionary first, sound second.
        fragmentList = new ArrayList<>();
        fragmentList.add(dictFragment);
        fragmentList.add(soundFragment);

        //初始化Presenter
        new OfflineDataPresenter(this, dictFragment, soundFragment);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // setupWithViewPager runs while the pager still has no adapter; TabLayout fills in the
        // tabs once initViewPager sets one.
        initTabLayout();
        initRefreshLayout();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called only on show/hide transitions; later shows find the adapter already set and do
        // nothing.
        if (!hidden) {
            if (viewPager.getAdapter() == null) {
                //如果viewpager没有加载适配器，说明用户第一次打开此页面，加载ViewPager
                initViewPager();
            }
        }
    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void onLoadData() {

    }

    ////////////////////////private/////////////////////
    /**
     * 初始化tablayout
     */
    private void initTabLayout() {
        tabLayout.setBackgroundColor(getResources().getColor(R.color.red_valdenix));
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        // Unselected tab text gets a light off-white tint, and the selected tab text is pure
        // white.
        tabLayout.setTabTextColors(Color.parseColor("#fafafa"), Color.WHITE);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 初始化SwipeRefreshLayout
     */
    private void initRefreshLayout() {
        //禁用下拉刷新
        refreshLayout.setEnabled(false);
        // The color still matters because showRefreshView can display the spinner from code even
        // though the pull gesture is disabled.
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.red_valdenix));
    }

    /**
     * Filled in initVariables and read by initViewPager, so it must exist before the page is first
     * shown.
     */
    List<BaseFragment> fragmentList;

    /**
     * 懒加载viewPager
     */
    private void initViewPager() {
        // The adapter is attached 300 ms later on the main looper. It uses the child fragment
        // manager because the pages are nested inside this fragment.
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> viewPager.setAdapter(new BasePagerAdapter(fragmentList, getChildFragmentManager())),
                300);
    }

    ////////////////MainView////////////////////

    @Override
    public HomeActivity getHomeActivity() {
        // Casts the host activity, so this fragment must be hosted by a HomeActivity, or the cast
        // throws ClassCastException.
        return (HomeActivity) getActivity();
    }

    @Override
    public void showRefreshView() {
        // Checks the current state first, so repeated calls leave the spinner as it is.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideRefreshView() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void showLoginSnackbar() {
        // The login and Pro prompts pass duration(0), while plain messages keep MessageSnackbar's
        // default; each button hands off to the presenter.
        MessageSnackbar.with(getView()).message("请先登录！").btn("登录", view -> persenter.toLogin()).duration(0).show();
    }

    @Override
    public void showProSnackbar() {
        MessageSnackbar.with(getView()).message("离线数据包仅Pro用户可用，请先获取Pro会员！").btn("获取Pro会员", view -> persenter.toPro()).duration(0).show();
    }

    @Override
    public void showMessageSnakbar(String msg) {
        MessageSnackbar.with(getView()).message(msg).show();
    }

    /**
     * Used only by the snackbar buttons; null until setPresenter runs.
     */
    OfflineDataContract.Persenter persenter;

    @Override
    public void setPresenter(OfflineDataContract.Persenter presenter) {
        persenter = presenter;
    }


}
