/*
 * Hosts two tab pages, privileges then prices, in a ViewPager, and implements the host view of the
 * Pro contract. It builds a presenter that wires itself to this fragment and to both pages. It
 * shows the refresh spinner and snackbars on the presenter's behalf. The pager adapter is attached
 * only the first time the fragment is shown, and only after a 400 ms delay.
 */
package com.valdenix.dict.module.home.menus.pro;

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
import com.valdenix.dict.module.home.menus.pro.fragments.PriceFragment;
import com.valdenix.dict.module.home.menus.pro.fragments.PrivilegeFragment;
import com.valdenix.dict.widget.MessageSnackbar;
import com.valdenix.dict.widget.base.BasePagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ProFragment extends BaseFragment implements ProContract.MainView {

    @BindView(R.id.tabLayout_pro)
    TabLayout tabLayout;
    @BindView(R.id.refesh_pro)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.pager_pro)
    ViewPager viewPager;

    /**
     * Insertion order sets page order: index 0 is privileges, index 1 is prices.
     */
    List<BaseFragment> fragmentList;

    /**
     * Assigned through setPresenter from ProPresenter's constructor. It is null until
     * initVariables has run.
     */
    ProContract.Persenter persenter;

    public static ProFragment newInstance() {
        ProFragment fragment = new ProFragment();
        fragment.setContentView(R.layout.fragment_pro);
        return fragment;
    }

    @Override
    public void initVariables() {
        PrivilegeFragment privilegeFragment = PrivilegeFragment.newInstance("特权");
        PriceFragment payFragment = PriceFragment.newInstance("购买");

        fragmentList = new ArrayList<>();
        fragmentList.add(privilegeFragment);
        fragmentList.add(payFragment);

        // The presenter is not kept here. Its constructor calls setPresenter on this fragment and
        // on both pages, which is how each of them gets the shared reference.
        new ProPresenter(this, privilegeFragment, payFragment);
    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTabLayout();
        initRefreshLayout();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The null-adapter check makes the pager get built only once. Later show/hide transitions
        // skip it, and so does the first hide.
        if(!hidden && viewPager.getAdapter() == null) {
            initViewPager();
        }
    }

    @Override
    public void onLoadData() {

    }

    private void initTabLayout() {
        tabLayout.setBackgroundColor(getResources().getColor(R.color.red_valdenix));
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE); // 设置tabLayout选中项下划线颜色
        // Unselected tab text is off-white and selected tab text is pure white.
        tabLayout.setTabTextColors(Color.parseColor("#fafafa"), Color.WHITE); // 设置tabLayout文字颜色
        // Linked before any adapter exists. The tabs fill in when initViewPager later sets the
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initRefreshLayout() {
        // Pull-to-refresh is disabled, so the layout works only as a spinner that is driven by
        // showRefreshView and hideRefreshView.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.red_valdenix));
    }

    private void initViewPager() {
        // Posted to the main looper with a 400 ms delay. The adapter uses getFragmentManager, the
        // manager this fragment belongs to, to host the two pages.
        new Handler(Looper.getMainLooper()).postDelayed(() ->
                viewPager.setAdapter(new BasePagerAdapter(fragmentList, getFragmentManager())), 400);
    }

    @Override
    public HomeActivity getHomeActivity() {
        return (HomeActivity)getActivity();
    }

    @Override
    public void showRefreshView() {
        // The isRefreshing checks make repeated show or hide calls harmless when requests overlap.
        if(!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideRefreshView() {
        if(refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMessageSnackbar(String msg) {
        MessageSnackbar.with(((HomeActivity) getActivity()).getRootView()).message(msg).show();
    }

    @Override
    public void showLoginSnackbar() {
        String msg = "请先登录！";
        // The action button calls the presenter's toLogin, which asks HomeActivity to open the
        // login and register screen.
        MessageSnackbar.with(getHomeActivity().getRootView()).message(msg).btn("登录", view -> {
            persenter.toLogin();
        }).duration(0).show();
    }

    @Override
    public void setPresenter(ProContract.Persenter presenter) {
        this.persenter = presenter;
    }
}
