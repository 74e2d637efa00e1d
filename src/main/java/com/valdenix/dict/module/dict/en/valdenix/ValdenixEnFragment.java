/*
 * Hosts the English dictionary's tabbed pages inside an app bar that collapses. It builds five
 * page fragments, gives them and itself to a new ValdenixEnPresenter with the shared repository,
 * and shows them in a pager with a scrollable tab strip. The presenter field is filled only
 * through setPresenter, and the page list goes to presenter.onloadPagerTitles the first time the
 * fragment is unhidden. An offset listener on the app bar drives elevation, logo and name fading,
 * and the toolbar title as the bar collapses.
 */
package com.valdenix.dict.module.dict.en.valdenix;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.data.dictionary.en.ValdenixEnRepository;
import com.valdenix.dict.module.dict.DictActivity;
import com.valdenix.dict.module.dict.en.valdenix.pages.baseExplain.BaseExplainFragment;
import com.valdenix.dict.module.dict.en.valdenix.pages.dictExplain.DictExplainFragment;
import com.valdenix.dict.module.dict.en.valdenix.pages.globalPron.GlobalPronFragment;
import com.valdenix.dict.module.dict.en.valdenix.pages.newOxford.NewOxfordFragment;
import com.valdenix.dict.module.dict.en.valdenix.pages.phrase.PhraseFragment;
import com.valdenix.dict.module.dict.en.valdenix.pages.sentence.SentenceFragment;
import com.valdenix.dict.utils.AnimatorUtil;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.widget.MessageSnackbar;
import com.valdenix.dict.widget.WordSnackbar;
import com.valdenix.dict.widget.base.BasePagerAdapter;
import com.valdenix.dict.widget.base.BaseTabLayout;
import com.valdenix.dict.widget.base.BaseViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 大同英语字典Fragment
 */
public class ValdenixEnFragment extends BaseFragment
        implements ValdenixEnContract.ValdenixView {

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
    BaseViewPager viewPager;

    private List<BaseFragment> fragments;

    /**
     * Assigned only in setPresenter. onHiddenChanged dereferences it, so it must be set before the
     * fragment is first unhidden.
     */
    ValdenixEnContract.Presenter presenter;

    /**
     * Query word set by newInstance and handed to the presenter in initVariables.
     */
    private String word;
    /**
     * Guards the one-time handoff of pages to the presenter in onHiddenChanged.
     */
    private boolean isLoaded;

    /**
     * Keeps the word in a plain field, not in the arguments Bundle.
     */
    public static ValdenixEnFragment newInstance(String word) {
        ValdenixEnFragment fragment = new ValdenixEnFragment();
        fragment.setContentView(R.layout.fragment_valdenix_en);
        fragment.word = word;
        return fragment;
    }

    /**
     * The list order is the tab order. The same page instances go to the presenter, so a page
     * added here must also be passed to ValdenixEnPresenter.
     */
    @Override
    public void initVariables() {

        BaseExplainFragment baseExplainFragment = BaseExplainFragment.newInstance();
        NewOxfordFragment.newInstance();
        DictExplainFragment dictExplainFragment = DictExplainFragment.newInstance();
        PhraseFragment phraseFragment = PhraseFragment.newInstance();
        SentenceFragment sentenceFragment = SentenceFragment.newInstance();
        GlobalPronFragment globalPronFragment = GlobalPronFragment.newInstance();

        fragments = new ArrayList<>();
        fragments.add(baseExplainFragment);
        fragments.add(dictExplainFragment);
        fragments.add(phraseFragment);
        fragments.add(sentenceFragment);
        fragments.add(globalPronFragment);

        // The presenter is not stored here. The fragment's presenter field is filled through
        // setPresenter.
        new ValdenixEnPresenter(word, this, baseExplainFragment, dictExplainFragment, phraseFragment,
                sentenceFragment, globalPronFragment, ValdenixEnRepository.getInstance(getContext()));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        initRefreshLayout();
        initViewPager();
        initTabLayout();

        // The bar starts expanded, showing logo and name, only when the logo setting is on.
        appBarLayout.setExpanded(SettingUtil.isShowDictLogo());
    }

    @Override
    public void handleEvents() {
        handleAppBarEvents();
    }

    @Override
    public void onLoadData() {

    }

    /**
     * Runs only when the hidden state changes, so the pages load on the first switch to visible,
     * and isLoaded stops any later show from repeating it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden && !isLoaded){
            isLoaded = true;
            presenter.onloadPagerTitles(fragments);
        }
    }


    private void initRefreshLayout() {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.red_valdenix));
        // Swipe-to-refresh is switched off, so the spinner appears only through showRefreshView
        // and hideRefreshView.
        refreshLayout.setEnabled(false);
    }

    private void initViewPager() {
        // Reads the list built in initVariables, so that must have run first. With a limit equal
        // to the page count (5), every page stays alive off screen.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    private void initTabLayout() {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.red_valdenix));
        tabLayout.setupWithViewPager(viewPager);
    }

    private void handleAppBarEvents() {
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Maps the offset to a collapse fraction. verticalOffset is 0 when expanded and minus
            // the scroll range when collapsed, so with a range of 300 an offset of -150 gives 0.5
            // and -300 gives 1.0.
            float progress = -(verticalOffset * 1.0f / appBarLayout.getTotalScrollRange() * 1.0f);
            setAppBarElevation(progress);
            setAppBarScrollEffect(progress);
        });
    }

    private void setAppBarElevation(float progress) {
        // setElevation is only used above Lollipop; at Lollipop and below the bar keeps its
        // elevation.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) return;
        if (progress > 0.85f) {
            appBarLayout.setElevation(getResources().getDimension(R.dimen.y15));
        } else {
            appBarLayout.setElevation(0);
        }
    }

    private void setAppBarScrollEffect(float progress) {

        // Fades out faster than the bar collapses. At progress 0.5 the alpha is 0.25, and it
        // reaches 0 at two thirds.
        imgLogo.setAlpha(1 - 1.5f * progress);

        tvDictName.setAlpha(1 - 1.5f * progress);

        // The toolbar title appears only once the bar is more than 90% collapsed. The visibility
        // checks return early, so the 200 ms fade starts once per change and not on every offset
        // callback.
        if (progress > 0.9f) {
            if(toolbar.getTitleVisibility() == View.VISIBLE) return;
            toolbar.setTitleVisibility(View.VISIBLE);
            AnimatorUtil.setObjectAnimator(toolbar.tvTitle,
                    "Alpha", 200L, null, 0f, 1f);
        } else {
            if(toolbar.getTitleVisibility() == View.GONE) return;
            toolbar.setTitleVisibility(View.GONE);
            AnimatorUtil.setObjectAnimator(toolbar.tvTitle,
                    "Alpha", 200L, null, 1f, 0f);
        }
    }

    @Override
    public void setPagerAdapter(List<BaseFragment> fragments) {
        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewPager.setAdapter(new BasePagerAdapter(fragments, getChildFragmentManager()));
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
        // If the host activity is not a DictActivity, or there is none, the exception is printed
        // and the call does nothing.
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
    public View getRootView() {
        return getView();
    }

    @Override
    public void showWordSnackbar(String word) {
        hideDictSelector();
        WordSnackbar.with(getView())
                .query(word).show();
    }

    @Override
    public void showMessageSnackbar(String msg) {
        hideDictSelector();
        // The dismiss callback brings back the dictionary selector hidden just above.
        MessageSnackbar.with(getView())
                .message(msg)
                .duration(-1).onDismiss(this::showDictSelector).show();
    }

    @Override
    public void setPresenter(ValdenixEnContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the page list once the fragment is destroyed.
        fragments.clear();
    }
}
