/*
 * Hosts one word's dictionary sections as tabs in a pager under a collapsing app bar.
 * initVariables restores the word, creates ten section fragments, lists them in tab order and
 * constructs a YoudaoPresenter with this fragment, every section and the repository. initViews
 * configures the refresh indicator, tabs and pager. The first time the fragment is un-hidden it
 * asks the presenter for pager titles; the pager adapter is created only when updatePager is
 * called. Scrolling the app bar fades the logo and name, changes the bar's elevation and toggles
 * the toolbar title.
 */
package com.valdenix.dict.module.dict.en.youdao;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.data.dictionary.en.YoudaoRepository;
import com.valdenix.dict.module.dict.DictActivity;
import com.valdenix.dict.module.dict.en.youdao.items.authority.AuthorityFragment;
import com.valdenix.dict.module.dict.en.youdao.items.baseExplain.BaseExplainFragment;
import com.valdenix.dict.module.dict.en.youdao.items.bilingual.BilingualFragment;
import com.valdenix.dict.module.dict.en.youdao.items.collins.CollinsFragment;
import com.valdenix.dict.module.dict.en.youdao.items.discriminate.DiscriminateFragment;
import com.valdenix.dict.module.dict.en.youdao.items.originalSound.OriginalSoundFragment;
import com.valdenix.dict.module.dict.en.youdao.items.relatWord.RelatWordFragment;
import com.valdenix.dict.module.dict.en.youdao.items.synonym.SynonymFragment;
import com.valdenix.dict.module.dict.en.youdao.items.the21stDict.The21stDictFragment;
import com.valdenix.dict.module.dict.en.youdao.items.wordGroup.WordGroupFragment;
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

public class YoudaoFragment extends BaseFragment implements YoudaoContract.YoudaoView {

    @BindView(R.id.img_dict_youdao_logo)
    CircleImageView imgLogo;

    @BindView(R.id.tv_dict_youdao_name)
    TextView tvDictName;

    @BindView(R.id.appBar_dict_youdao)
    AppBarLayout appBarLayout;

    @BindView(R.id.tabLayout_dict_youdao)
    BaseTabLayout tabLayout;

    @BindView(R.id.pager_dict_youdao)
    BaseViewPager viewPager;

    @BindView(R.id.refesh_dict_youdao)
    SwipeRefreshLayout refreshLayout;

    /**
     * Section fragments in tab order. The pager adapter and its offscreen limit are built from
     * this list, and onDestroy empties it.
     */
    List<BaseFragment> fragmentList;

    /**
     * Set only through setPresenter; initPersenter does not store the presenter it constructs.
     */
    YoudaoContract.Presenter persenter;

    BaseExplainFragment baseExplainFragment;

    CollinsFragment collinsFragment;

    The21stDictFragment the21stDictFragment;

    WordGroupFragment wordGroupFragment;

    SynonymFragment synonymsFragment;

    RelatWordFragment relatWordFragment;

    DiscriminateFragment discriminateFragment;

    BilingualFragment bilingualFragment;

    OriginalSoundFragment originalSoundFragment;

    AuthorityFragment authorityFragment;

    String word;

    /**
     * Makes sure onloadPagerTitles is requested only once per fragment instance.
     */
    boolean isLoaded;

    /**
     * word is kept in the arguments as well as the field, so it survives the fragment being
     * recreated.
     */
    public static YoudaoFragment newInstance(String word){
        YoudaoFragment fragment=new YoudaoFragment();
        fragment.setContentView(R.layout.fragment_youdao);
        fragment.word=word;
        Bundle args=new Bundle();
        args.putString("word", word);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVariables() {
        if (getArguments() != null) {
            // The field's current value serves as the fallback, so the word survives even if the
            // key is absent.
            word = getArguments().getString("word", word);
        }
        // The section fragments must be created first, because initFragmentList and initPersenter
        // both read those fields and would otherwise get nulls.
        initFragmentItems();
        initFragmentList();
        initPersenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initRefreshLayout();
        initTabLayout();
        initViewPager();
        // The app bar starts expanded only when the logo setting is on; otherwise it starts
        // collapsed.
        appBarLayout.setExpanded(SettingUtil.isShowDictLogo());
    }

    @Override
    public void handleEvents() {
        handleAppBarEvents();
    }

    @Override
    public void onLoadData() {}

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Titles are requested the first time the fragment changes to shown; later show and hide
        // changes do nothing.
        if(!hidden&&!isLoaded){
            isLoaded=true;
            persenter.onloadPagerTitles(fragmentList);
        }
    }

    private void initFragmentItems() {
        baseExplainFragment = BaseExplainFragment.newInstance();
        collinsFragment = CollinsFragment.newInstance();
        the21stDictFragment = The21stDictFragment.newInstance();
        wordGroupFragment = WordGroupFragment.newInstance();
        synonymsFragment = SynonymFragment.newInstance();
        relatWordFragment = RelatWordFragment.newInstance();
        discriminateFragment = DiscriminateFragment.newInstance();
        bilingualFragment = BilingualFragment.newInstance();
        originalSoundFragment = OriginalSoundFragment.newInstance();
        authorityFragment = AuthorityFragment.newInstance();
    }

    private void initFragmentList() {
        fragmentList = new ArrayList<>();
        fragmentList.add(baseExplainFragment);
        fragmentList.add(collinsFragment);
        fragmentList.add(the21stDictFragment);
        fragmentList.add(wordGroupFragment);
        fragmentList.add(synonymsFragment);
        fragmentList.add(relatWordFragment);
        fragmentList.add(discriminateFragment);
        fragmentList.add(bilingualFragment);
        fragmentList.add(originalSoundFragment);
        fragmentList.add(authorityFragment);
    }

    private void initPersenter() {
        new YoudaoPresenter(word, this,
                baseExplainFragment,
                collinsFragment,
                the21stDictFragment,
                wordGroupFragment,
                synonymsFragment,
                relatWordFragment,
                discriminateFragment,
                bilingualFragment,
                originalSoundFragment,
                authorityFragment,
                YoudaoRepository.getInstance(getContext()));
    }

    private void initRefreshLayout() {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.red_valdenix));
        // The swipe gesture is disabled, so the indicator appears only through showRefreshView and
        // hideRefreshView.
        refreshLayout.setEnabled(false);
    }

    private void initViewPager() {
        // A limit equal to the section count keeps every section page alive once created; e.g. ten
        // sections give limit 10. fragmentList must already exist here, so initVariables has to
        // run before initViews.
        viewPager.setOffscreenPageLimit(fragmentList.size());
    }

    private void initTabLayout() {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.red_valdenix));
        // The tabs follow the pager's adapter, so tabs appear once updatePager has set one.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void handleAppBarEvents() {
        appBarLayout.addOnOffsetChangedListener((layout, verticalOffset) -> {
            // verticalOffset goes from 0 when expanded to minus the total scroll range when
            // collapsed, so ratio goes from 0 to 1. E.g. an offset of -150 with a range of 300
            // gives 0.5.
            float ratio=-(verticalOffset* 1.0f / layout.getTotalScrollRange() * 1.0f);
            setAppBarElevation(ratio);
            setAppBarScrollEffect(ratio);
        });
    }

    private void setAppBarElevation(float ratio) {
        // On API level 21 and lower the elevation is left unchanged.
        if (Build.VERSION.SDK_INT <= 21) return;
        // Elevation appears only near full collapse: above 0.85 it is y15, otherwise 0, so the
        // expanded bar lies flat.
        if(ratio>0.85f){
            appBarLayout.setElevation(getResources().getDimension(R.dimen.y15));
        }else {
            appBarLayout.setElevation(0);
        }
    }

    private void setAppBarScrollEffect(float ratio) {
        // The logo and name fade 1.5 times faster than the scroll and reach alpha 0 at a ratio of
        // about 0.67; e.g. ratio 0.4 gives alpha 0.4.
        imgLogo.setAlpha(1.0f - (ratio * 1.5f));
        tvDictName.setAlpha(1.0f - (ratio * 1.5f));

        // The title fades in over 200 ms above 0.9 and fades out at or below it. The visibility
        // checks return early, so each animation runs once per crossing and not on every offset
        // event.
        if (ratio > 0.9f) {
            if (toolbar.getTitleVisibility() == View.VISIBLE) return;
            toolbar.setTitleVisibility(View.VISIBLE);
            AnimatorUtil.setObjectAnimator(toolbar.tvTitle, "Alpha", 200, null, 0.0f, 1.0f);
        } else {
            if (toolbar.getTitleVisibility() == View.GONE) return;
            toolbar.setTitleVisibility(View.GONE);
            AnimatorUtil.setObjectAnimator(toolbar.tvTitle, "Alpha", 200, null, 1.0f, 0.0f);
        }
    }

    @Override
    public void showRefreshView() {
        // The isRefreshing checks make repeated show or hide calls do nothing.
        if(!refreshLayout.isRefreshing()) {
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
        // The cast requires the host activity to be a DictActivity. Any exception, including a
        // different host or no activity, is printed and the call does nothing.
        try {
            ((DictActivity)getActivity()).showDictSelector();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideDictSelector() {
        try {
            ((DictActivity)getActivity()).hideDictSelector();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updatePager() {
        // Each call builds a new adapter over the same fragment list with the child fragment
        // manager, because the section pages are nested inside this fragment.
        viewPager.setAdapter(new BasePagerAdapter(fragmentList,getChildFragmentManager()));
    }

    @Override
    public void showWordSnackbar(String word) {
        // The selector is hidden before either snackbar shows. For messages it returns in
        // onDismiss; showWordSnackbar does not bring it back here.
        hideDictSelector();
        WordSnackbar.with(getView()).query(word).show();
    }

    @Override
    public void showMessageSnackbar(String msg) {
        hideDictSelector();
        MessageSnackbar.with(getView())
                .message(msg)
                .duration(-1)
                .onDismiss(() -> showDictSelector())
                .show();
    }

    @Override
    public View getRootView() {
        return  getView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the section list once the fragment is destroyed, dropping this fragment's
        // references to the section fragments.
        fragmentList.clear();
    }

    @Override
    public void setPresenter(YoudaoContract.Presenter presenter) {
        // The only place persenter is assigned; onHiddenChanged depends on this having run first.
        this.persenter = presenter;
    }
}
