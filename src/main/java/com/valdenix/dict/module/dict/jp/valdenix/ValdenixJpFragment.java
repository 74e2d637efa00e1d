/*
 * Hosts the Japanese dictionary entry screen. It has a collapsing app bar with a logo and a
 * dictionary name, a tab strip and a ViewPager of three pages. initVariables builds the base
 * explanation, JC explanation and sentence pages and constructs a ValdenixJpPresenter with this
 * screen, the pages, the word id and the repository. The presenter field is filled only through
 * setPresenter. The first time the fragment is unhidden, the page list goes to the presenter,
 * which drives the screen back through setPagerAdapter, the refresh spinner, the dictionary
 * selector and the snackbar. App bar scrolling fades the logo and name, switches the toolbar title
 * and sets elevation.
 */
package com.valdenix.dict.module.dict.jp.valdenix;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.data.dictionary.jp.ValdenixJapRepository;
import com.valdenix.dict.module.dict.DictActivity;
import com.valdenix.dict.module.dict.jp.valdenix.pages.baseExplain.BaseExplainFragment;
import com.valdenix.dict.module.dict.jp.valdenix.pages.expJC.ExpJCFragment;
import com.valdenix.dict.module.dict.jp.valdenix.pages.sentence.SentenceFragment;
import com.valdenix.dict.utils.AnimatorUtil;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.widget.MessageSnackbar;
import com.valdenix.dict.widget.base.BasePagerAdapter;
import com.valdenix.dict.widget.base.BaseTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ValdenixJpFragment extends BaseFragment implements ValdenixJpContract.MainView {
    @BindView(R.id.appBar_dict_valdenix)
    AppBarLayout appBarLayout;
    @BindView(R.id.tabLayout_dict_valdenix)
    BaseTabLayout tabLayout;
    @BindView(R.id.img_dict_valdenix_logo)
    CircleImageView imgLogo;
    @BindView(R.id.tv_dict_valdenix_name)
    TextView tvDictName;
    @BindView(R.id.refesh_dict_valdenix)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.pager_dict_valdenix)
    ViewPager viewPager;

    /**
     * Pages in the order they are added: base explanation, JC explanation, sentences.
     * initViewPager reads this list, so initVariables must have run before initViews.
     */
    private List<BaseFragment> fragmentList;
    /**
     * Makes the page-title load happen once per instance, however often the fragment is hidden and
     * shown.
     */
    private boolean isLoaded;
    private ValdenixJpContract.Presenter presenter;

    /**
     * Set only in newInstance and handed to the presenter in initVariables.
     */
    private String wordId;

    public static ValdenixJpFragment newInstance(String wordId) {
        ValdenixJpFragment fragment = new ValdenixJpFragment();
        fragment.setContentView(R.layout.fragment_valdenix_jp);
        fragment.wordId = wordId;

        return fragment;
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void initVariables() {
        BaseExplainFragment baseExplainFragment = BaseExplainFragment.newInstance();
        ExpJCFragment expJCFragment = ExpJCFragment.newInstance();
        SentenceFragment sentenceFragment = SentenceFragment.newInstance();
        fragmentList = new ArrayList<>();
        fragmentList.add(baseExplainFragment);
        fragmentList.add(expJCFragment);
        fragmentList.add(sentenceFragment);
        // The new instance is not stored here. This fragment keeps a presenter only if
        // setPresenter is called with one.
        new ValdenixJpPresenter(wordId, this, baseExplainFragment,expJCFragment,sentenceFragment, ValdenixJapRepository.getInstance(getContext()));


    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initRefreshLayout();
        initViewPager();
        initTabLayout();
        // The app bar starts expanded or collapsed according to the logo setting.
        appBarLayout.setExpanded(SettingUtil.isShowDictLogo());
    }

    @Override
    public void handleEvents() {
        handleAppBarEvents();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isLoaded is set before the call, so later show and hide toggles never reach the
        // presenter again.
        if (!hidden && !isLoaded) {
            isLoaded = true;
            presenter.onloadPagerTitles(fragmentList);
        }
    }

    /**
     * 初始化refreshLayout
     */
    private void initRefreshLayout() {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.red_valdenix));
        // The swipe gesture is off. The spinner is driven only by showRefreshView and
        // hideRefreshView.
        refreshLayout.setEnabled(false);
    }

    /**
     * 初始化ViewPager<p>
     * 设置缓存页面数量为size
     */
    private void initViewPager() {
        // With three pages the limit is 3, which keeps every page alive off screen instead of
        // recreating it on swipe.
        viewPager.setOffscreenPageLimit(fragmentList.size());
    }

    /**
     * 初始化tabLayout
     */
    private void initTabLayout() {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.red_valdenix));
        // Tabs take their titles from the pager's adapter, which is installed later by
        // setPagerAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 添加滑动监听
     */
    private void handleAppBarEvents() {
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> {
            // verticalOffset runs from 0 when expanded to minus the total scroll range when
            // collapsed, so the negated scale runs from 0 to 1. With a range of 300 and an offset
            // of -150, the scale is -0.5 and the methods receive 0.5.
            float scale = verticalOffset * 1.0f / appBarLayout1.getTotalScrollRange() * 1.0f;
            setAppBarElevation(-scale);
            setAppBarScrollEffect(-scale);
        });
    }

    /**
     * 当折叠状态时,为AppBarLayout设置阴影值
     */
    private void setAppBarElevation(float percent) {
        // 高于5.0的版本设置阴影
        if (Build.VERSION.SDK_INT <= 21) return;
        // Elevation appears only when more than 85% collapsed. At 0.9 it is set to the y15
        // dimension, and at 0.5 it is 0.
        if (percent > 0.85f) {
            appBarLayout.setElevation(getResources().getDimension(R.dimen.y15));
        } else {
            appBarLayout.setElevation(0);
        }
    }

    /**
     * 滚动时的效果
     */
    private void setAppBarScrollEffect(float percent) {
        // Alpha falls 1.5 times as fast as the collapse. At 0.5 collapsed the alpha is 0.25, and
        // it reaches 0 at about two thirds.
        imgLogo.setAlpha(1 - percent * 1.5f);
        tvDictName.setAlpha(1 - percent * 1.5f);
        // The visibility checks make the 200 ms fade run only when the title actually switches
        // state, not on every offset callback.
        if (percent > 0.9f) {
            if (toolbar.getTitleVisibility() == View.VISIBLE) return;
            toolbar.setTitleVisibility(View.VISIBLE);
            // 渐变动画
            AnimatorUtil.setObjectAnimator(toolbar.tvTitle, "Alpha", 200, null, 0f, 1f);
        } else {
            if (toolbar.getTitleVisibility() == View.GONE) return;
            toolbar.setTitleVisibility(View.GONE);
            // 渐变动画
            AnimatorUtil.setObjectAnimator(toolbar.tvTitle, "Alpha", 200, null, 1f, 0f);
        }
    }

    @Override
    public void setPresenter(ValdenixJpContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setPagerAdapter(List<BaseFragment> fragmentList) {
        viewPager.setAdapter(new BasePagerAdapter(fragmentList, getChildFragmentManager()));
    }

    @Override
    public void showRefreshView() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshView() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * getActivity is cast to DictActivity, so these two selector calls require the fragment to be
     * hosted by that activity.
     */
    @Override
    public void showDictSelector() {
        ((DictActivity) getActivity()).showDictSelector();
    }

    @Override
    public void hideDictSelector() {
        ((DictActivity) getActivity()).hideDictSelector();
    }

    @Override
    public void showMessageSnackbar(String msg) {
        MessageSnackbar.with(getView())
                .message(msg)
                .duration(-1)
                .show();
    }

    @Override
    public View getRootView() {
        // Returns getView, which is null before the view is created and after it is destroyed.
        return getView();
    }
}
