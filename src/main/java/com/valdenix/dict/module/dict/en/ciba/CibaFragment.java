/*
 * Hosts the Ciba dictionary page for one word, with a collapsing app bar showing a logo and name,
 * a tab strip, and a pager of eleven section fragments. initVariables builds the section fragments
 * in tab order and hands them, together with this view, to a CibaPresenter. initViews then sets up
 * the refresh spinner, the pager and the tabs. No pages load until the fragment is first
 * un-hidden, when onHiddenChanged calls the presenter's onloadPagers; updatePager installs the
 * adapter, and the tabs, already linked to the pager, follow it. Scrolling the app bar fades the
 * logo and name, switches elevation and swaps in the toolbar title.
 */
package com.valdenix.dict.module.dict.en.ciba;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.DictActivity;
import com.valdenix.dict.module.dict.en.ciba.items.analysis.AnalysisFragment;
import com.valdenix.dict.module.dict.en.ciba.items.antonym.AntonymFragment;
import com.valdenix.dict.module.dict.en.ciba.items.authority.AuthorityFragment;
import com.valdenix.dict.module.dict.en.ciba.items.baseExplain.BaseExplainFragment;
import com.valdenix.dict.module.dict.en.ciba.items.bilingual.BilingualFragment;
import com.valdenix.dict.module.dict.en.ciba.items.cet.CETFragment;
import com.valdenix.dict.module.dict.en.ciba.items.collins.CollinsFragment;
import com.valdenix.dict.module.dict.en.ciba.items.expEN2CN.ExpEN2CNFragment;
import com.valdenix.dict.module.dict.en.ciba.items.phrase.PhraseFragment;
import com.valdenix.dict.module.dict.en.ciba.items.synonym.SynonymFragment;
import com.valdenix.dict.module.dict.en.ciba.items.wordRoot.WordRootFragment;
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

/**
 * 视图类：词霸词典主视图
 */
public class CibaFragment extends BaseFragment implements CibaContract.MainView {

    //store word data
    private String word;

    //store all fragments
    private List<BaseFragment> fragments;

    //store presenter
    private CibaContract.Presenter presenter;

    //to judge current dict is loaded or not
    private boolean isLoaded;

    /**
     * The binding class fills all six views below from R.layout.fragment_ciba, the layout set in
     * newInstance.
     */
    @BindView(R.id.appBar_dict_ciba)
    AppBarLayout appBarLayout;

    @BindView(R.id.tabLayout_dict_ciba)
    BaseTabLayout tabLayout;

    @BindView(R.id.img_dict_ciba_logo)
    CircleImageView imgLogo;

    @BindView(R.id.tv_dict_ciba_name)
    TextView tvDictName;

    @BindView(R.id.refesh_dict_ciba)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.pager_dict_ciba)
    ViewPager viewPager;

    /**
     * 获取词霸词典主视图实例
     */
    public static CibaFragment newInstance(String word) {
        // The layout is chosen before the fragment is attached, and the word is stored directly on
        // the instance for getWord.
        CibaFragment fragment = new CibaFragment();
        fragment.setContentView(R.layout.fragment_ciba);
        fragment.word = word;
        return fragment;
    }

    @Override
    public void initVariables() {

        //创建并初始化所有子视图
        BaseExplainFragment baseExplainFragment = BaseExplainFragment.newInstance();
        CollinsFragment collinsFragment = CollinsFragment.newInstance();
        ExpEN2CNFragment expEN2CNFragment = ExpEN2CNFragment.newInstance();
        CETFragment cetFragment = CETFragment.newInstance();
        WordRootFragment wordRootFragment = WordRootFragment.newInstance();
        PhraseFragment phraseFragment = PhraseFragment.newInstance();
        SynonymFragment synonymFragment = SynonymFragment.newInstance();
        AntonymFragment antonymFragment = AntonymFragment.newInstance();
        AnalysisFragment analysisFragment = AnalysisFragment.newInstance();
        BilingualFragment bilingualFragment = BilingualFragment.newInstance();
        AuthorityFragment authorityFragment = AuthorityFragment.newInstance();

        //添加子视图至集合中
        fragments = new ArrayList<>();
        // Insertion order sets the page and tab order. CibaPresenter takes the same fragments by
        // type, so both places must change together when sections are added or removed.
        fragments.add(baseExplainFragment);
        fragments.add(collinsFragment);
        fragments.add(expEN2CNFragment);
        fragments.add(cetFragment);
        fragments.add(wordRootFragment);
        fragments.add(phraseFragment);
        fragments.add(synonymFragment);
        fragments.add(antonymFragment);
        fragments.add(analysisFragment);
        fragments.add(bilingualFragment);
        fragments.add(authorityFragment);

        //创建主视图控制器实例
        new CibaPresenter(this, baseExplainFragment, collinsFragment, expEN2CNFragment,
                cetFragment, wordRootFragment, phraseFragment, synonymFragment, antonymFragment,
                analysisFragment, bilingualFragment, authorityFragment);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // initViewPager sets the offscreen limit to fragments.size(), which keeps every page
        // alive, so initVariables must have filled the list before this runs.
        initRefreshLayout();

        initViewPager();

        initTabLayout();

        // The bar starts expanded, showing the logo and name, only when the setting allows it;
        // otherwise it starts collapsed.
        appBarLayout.setExpanded(SettingUtil.isShowDictLogo());
    }

    @Override
    public void handleEvents() {

        handleAppBarEvents();
    }

    @Override
    public void onLoadData() {
    }

    @Override
    public void setPresenter(CibaContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Pages load lazily: only the first un-hide triggers onloadPagers, and isLoaded blocks
        // later reloads. setPresenter must have supplied the presenter by then.
        if (!hidden && !isLoaded) {
            isLoaded = true;
            presenter.onloadPagers();
        }
    }

    /**
     * 初始化刷新布局
     */
    private void initRefreshLayout() {

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue_ciba));
        // Pull-to-refresh is off, so the spinner appears only through showRefreshView and
        // hideRefreshView.
        refreshLayout.setEnabled(false);
    }

    /**
     * 初始化视图切换器
     */
    private void initViewPager() {


        // set pager offscreenpage limit
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * 初始化选项卡
     */
    private void initTabLayout() {

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue_ciba));
        // The tabs are linked before any adapter exists, and TabLayout rebuilds them when
        // updatePager later sets the adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 处理应用栏的事件
     */
    private void handleAppBarEvents() {

        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {


            // percent is the collapsed fraction, 0 when fully expanded and 1 when fully collapsed;
            // verticalOffset -100 with a scroll range of 200 gives 0.5.
            float percent = -(verticalOffset * 1.0f / layout.getTotalScrollRange() * 1.0f);

            setAppBarElevation(percent);

            setAppBarScrollEffect(percent);

        });
    }


    private void setAppBarElevation(float percent) {

        // Elevation is left unchanged on LOLLIPOP and older.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) return;

        // The shadow appears only past 85% collapsed: offset -180 of 200 gives percent 0.9 and y15
        // elevation, while 0.5 gives 0.
        if (percent > 0.85f) {

            appBarLayout.setElevation(getResources().getDimension(R.dimen.y15));
        } else {

            appBarLayout.setElevation(0);
        }
    }

    private void setAppBarScrollEffect(float percent) {

        // The logo and name fade 1.5 times faster than the bar collapses, so at percent 0.5 their
        // alpha is 0.25.
        imgLogo.setAlpha(1 - 1.5f * percent);
        tvDictName.setAlpha(1 - 1.5f * percent);

        if (percent > 0.9F) {

            // These visibility checks make each 200 ms title fade run once per crossing of the 0.9
            // mark, not on every offset event; at exactly 0.9 the title stays hidden.
            if (toolbar.getTitleVisibility() == View.VISIBLE) return;

            toolbar.setTitleVisibility(View.VISIBLE);

            AnimatorUtil.setObjectAnimator(toolbar.tvTitle, "Alpha", 200, null, 0, 1);

        } else {

            if (toolbar.getTitleVisibility() == View.GONE) return;

            toolbar.setTitleVisibility(View.GONE);

            AnimatorUtil.setObjectAnimator(toolbar.tvTitle, "Alpha", 200, null, 1, 0);
        }
    }

    @Override
    public void showRefreshView() {

        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshView() {

        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showDictSelector() {

        // Any failure, such as a host that is not a DictActivity or a detached fragment with no
        // activity, is printed and ignored.
        try {
            DictActivity activity = (DictActivity) getActivity();
            activity.showDictSelector();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideDictSelector() {

        try {
            DictActivity activity = (DictActivity) getActivity();
            activity.hideDictSelector();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showWordSnackbar(String word) {
        hideDictSelector();

        WordSnackbar.with(getView())
                .query(word)
                .show();
    }

    @Override
    public void showMessageSnackbar(String msg) {
        hideDictSelector();

        // The selector stays hidden while the message is up and comes back when it is dismissed.
        MessageSnackbar.with(getView())
                .message(msg)
                .duration(-1)
                .onDismiss(() -> showDictSelector())
                .show();
    }

    @Override
    public void updatePager() {
        // Each call builds a new adapter over the same fragment list, and the child fragment
        // manager keeps the pages as children of this fragment.
        viewPager.setAdapter(new BasePagerAdapter(fragments, getChildFragmentManager()));
    }

    @Override
    public String getWord() {
        return word;
    }

    @Override
    public List<BaseFragment> getFragments() {
        return fragments;
    }

    @Override
    public View getRootView() {
        return getView();
    }

}
