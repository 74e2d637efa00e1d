/*
 * Hosts a Bing dictionary result as a collapsing app bar above a tabbed ViewPager of seven section
 * fragments, and implements the host view that the presenter drives. initVariables builds the
 * section list and a BingPresenter wired to this fragment and to every section. initViewPager
 * reads that list, so initVariables must run before initViews. Loading is deferred: the first time
 * the fragment becomes visible, the presenter receives the fragment list, and setPagerAdapter
 * builds the pager adapter from the same list. The app bar's scroll offset drives the logo fade,
 * the bar's elevation and the toolbar title.
 */
package com.valdenix.dict.module.dict.en.bing;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.data.dictionary.en.BingRepository;
import com.valdenix.dict.module.dict.DictActivity;
import com.valdenix.dict.module.dict.en.bing.items.antonym.AntonymFragment;
import com.valdenix.dict.module.dict.en.bing.items.baseExplain.BaseExplainFragment;
import com.valdenix.dict.module.dict.en.bing.items.collocation.CollocationFragment;
import com.valdenix.dict.module.dict.en.bing.items.expEN2CN.ExpEN2CNFragment;
import com.valdenix.dict.module.dict.en.bing.items.oxford.OxfordFragment;
import com.valdenix.dict.module.dict.en.bing.items.sentence.SentenceFragment;
import com.valdenix.dict.module.dict.en.bing.items.synonym.SynonymFragment;
import com.valdenix.dict.utils.AnimatorUtil;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.widget.MessageSnackbar;
import com.valdenix.dict.widget.WordSnackbar;
import com.valdenix.dict.widget.base.BasePagerAdapter;
import com.valdenix.dict.widget.base.BaseTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BingFragment extends BaseFragment implements BingContract.BingView {


    /**
     * The word is kept in a field and in the arguments, and initVariables passes it to the
     * presenter, so it has to be set before that call.
     */
    public static BingFragment newInstance(String word) {
        BingFragment newDict = new BingFragment();
        newDict.setContentView(R.layout.fragment_bing);
        newDict.word = word;
        Bundle args = new Bundle();
        args.putString("word", word);
        newDict.setArguments(args);
        return newDict;
    }

    @BindView(R.id.refesh_dict_bing)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.tabLayout_dict_bing)
    BaseTabLayout tabLayout;

    @BindView(R.id.appBar_dict_bing)
    AppBarLayout appBarLayout;

    @BindView(R.id.pager_dict_bing)
    ViewPager viewPager;

    @BindView(R.id.img_dict_bing_logo)
    CircleImageView imgLogo;

    @BindView(R.id.tv_dict_bing_name)
    TextView tvDictName;

    private BingContract.Presenter presenter;

    private List<BaseFragment> fragmentList;

    private boolean isLoaded;

    private String word;

    @Override
    public void onLoadData() {

    }

    @Override
    public void initVariables() {
        // The arguments copy restores the word when the system recreates the fragment and the
        // field set in newInstance is lost; without arguments, the field keeps its current value.
        if (getArguments() != null) {
            word = getArguments().getString("word");
        }
        BaseExplainFragment baseExplainFragment = BaseExplainFragment.newInstance();
        OxfordFragment oxfordFragment = OxfordFragment.newInstance();
        ExpEN2CNFragment expEN2CNFragment = ExpEN2CNFragment.newInstance();
        CollocationFragment collocationFragment = CollocationFragment.newInstance();
        SynonymFragment synonymFragment = SynonymFragment.newInstance();
        AntonymFragment antonymFragment = AntonymFragment.newInstance();
        SentenceFragment sentenceFragment = SentenceFragment.newInstance();

        // The order here is the tab order, and both setOffscreenPageLimit and the pager adapter
        // use this list.
        fragmentList = new ArrayList<>();
        fragmentList.add(baseExplainFragment);
        fragmentList.add(oxfordFragment);
        fragmentList.add(expEN2CNFragment);
        fragmentList.add(collocationFragment);
        fragmentList.add(synonymFragment);
        fragmentList.add(antonymFragment);
        fragmentList.add(sentenceFragment);

        // The new presenter is not kept here; the presenter field is assigned only in
        // setPresenter, and onHiddenChanged needs that to have happened.
        new BingPresenter(word, BingRepository.getInstance(getContext()),
                this, baseExplainFragment, oxfordFragment, expEN2CNFragment,
                collocationFragment, synonymFragment, antonymFragment, sentenceFragment);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initRefreshLayout();

        initViewPager();

        initTabLayout();

        // The app bar starts collapsed when the dictionary logo setting is off.
        appBarLayout.setExpanded(SettingUtil.isShowDictLogo());
    }

    @Override
    public void handleEvents() {
        handleAppBarEvents();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isLoaded makes this run once: titles load the first time the fragment is shown, and
        // later hide or show toggles do nothing. It only fires through onHiddenChanged, so the
        // fragment has to be hidden and then shown by a transaction.
        if (!hidden && !isLoaded) {
            isLoaded = true;
            presenter.onloadPagerTitles(fragmentList);
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.green_bing));
        // Users cannot pull to refresh; the spinner appears only through showRefreshView.
        refreshLayout.setEnabled(false);
    }


    private void initViewPager() {
        // A limit equal to the page count keeps all seven section fragments alive, so content set
        // once stays while switching tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
    }

    private void initTabLayout() {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.green_bing));
        // Tabs take their titles from the pager's adapter, so none appear until setPagerAdapter
        // installs one.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void handleAppBarEvents() {
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed, so
            // showing goes from 0 to 1; for example, offset -150 with range 200 gives 0.75. A zero
            // scroll range gives NaN, which fails every comparison below.
            float showing = -(verticalOffset * 1f / appBarLayout.getTotalScrollRange() * 1f);
            setAppBarElevation(showing);
            setAppBarScrollEffect(showing);
        });
    }

    private void setAppBarElevation(float showing) {
        // Up to and including API 21 the elevation is left alone; above that, the bar gets the y15
        // elevation only when it is more than 85% collapsed.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (showing > 0.85f) {
            appBarLayout.setElevation(getResources().getDimension(R.dimen.y15));
        } else {
            appBarLayout.setElevation(0);
        }
    }

    private void setAppBarScrollEffect(float showing) {
        // Fading 1.5 times faster than the scroll makes the logo and name fully transparent at two
        // thirds collapsed; for example, showing 0.4 gives alpha 0.4, and past about 0.667 the
        // value drops below zero.
        imgLogo.setAlpha(1 - (showing * 1.5f));
        tvDictName.setAlpha(1 - (showing * 1.5f));

        // The visibility checks make each 200 ms title fade run once per crossing of the 0.9
        // threshold, rather than on every offset callback.
        if (showing > 0.9f) {
            if (toolbar.getTitleVisibility() == View.VISIBLE) {
                return;
            }
            toolbar.setTitleVisibility(View.VISIBLE);
            AnimatorUtil.setObjectAnimator(toolbar.tvTitle, "Alpha", 200, null, 0, 1);
        } else {
            if (toolbar.getTitleVisibility() == View.GONE) {
                return;
            }
            toolbar.setTitleVisibility(View.GONE);
            AnimatorUtil.setObjectAnimator(toolbar.tvTitle, "Alpha", 200, null, 1, 0);
        }

    }

    @Override
    public void showRefreshView() {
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
    public void showDictSelector() {
        // If the activity is null or is not a DictActivity, the exception is printed and the call
        // does nothing.
        try {
            ((DictActivity) getActivity()).showDictSelector();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideDictSelector() {
        try {
            ((DictActivity) getActivity()).hideDictSelector();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPagerAdapter() {
        BasePagerAdapter pagerAdapter = new BasePagerAdapter(fragmentList, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void showWordSnackbar(String word) {
        // The selector is hidden while the word snackbar shows, and no dismiss callback brings it
        // back, unlike showMessageSnackbar.
        hideDictSelector();
        WordSnackbar.with(getView()).query(word).show();
    }

    @Override
    public void showMessageSnackbar(String msg) {
        hideDictSelector();
        // When the message is dismissed, the dictionary selector is shown again.
        MessageSnackbar.with(getView())
                .message(msg)
                .duration(-1)
                .onDismiss(() -> showDictSelector())
                .show();
    }

    @Override
    public View getRootView() {
        return getView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this fragment's references to the section fragments once it is destroyed.
        fragmentList.clear();
    }

    @Override
    public void setPresenter(BingContract.Presenter presenter) {
        // This is the only assignment of the presenter field, and onHiddenChanged uses it without
        // a null check.
        this.presenter = presenter;
    }
}
