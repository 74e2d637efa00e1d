/*
 * Hosts the Chinese-explanation dictionary as a tabbed pager of eleven section fragments beneath a
 * collapsing app bar. initVariables builds the sections in fixed tab order and constructs a
 * DictCnPresenter with this page, every section and the repository. This class receives its
 * presenter only through setPresenter. No data is loaded in onLoadData; the first time the
 * fragment is un-hidden it passes its fragment list to the presenter. From then on the presenter
 * drives the page through the view methods. The app bar's scroll offset, turned into a 0-to-1
 * fraction, fades the logo and name, raises the elevation and toggles the toolbar title.
 */
package com.valdenix.dict.module.dict.en.dictCn;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.data.dictionary.en.DictCnRepository;
import com.valdenix.dict.module.dict.DictActivity;
import com.valdenix.dict.module.dict.en.dictCn.items.baseExplain.BaseExplainFragment;
import com.valdenix.dict.module.dict.en.dictCn.items.collocation.CollocationFragment;
import com.valdenix.dict.module.dict.en.dictCn.items.discriminate.DiscriminateFragment;
import com.valdenix.dict.module.dict.en.dictCn.items.expDetail.ExpDetailFragment;
import com.valdenix.dict.module.dict.en.dictCn.items.expDouble.ExpDoubleFragment;
import com.valdenix.dict.module.dict.en.dictCn.items.mistakes.MistakesFragment;
import com.valdenix.dict.module.dict.en.dictCn.items.oftenPhrase.OftenPhraseFragment;
import com.valdenix.dict.module.dict.en.dictCn.items.oftenSentence.OftenSentenceFragment;
import com.valdenix.dict.module.dict.en.dictCn.items.sentence.SentenceFragment;
import com.valdenix.dict.module.dict.en.dictCn.items.synonAndAnton.SynonAndAntonFragment;
import com.valdenix.dict.module.dict.en.dictCn.items.usage.UsageFragment;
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
 * 中文释义词典页面
 */
public class DictCnFragment extends BaseFragment implements DictCnContract.DictCnView {
	/**
	 * Used only as a loading spinner: initRefreshLayout turns off the pull gesture, and the
	 * spinner is shown or hidden through the view methods.
	 */
	@BindView(R.id.refesh_dict_dictCn)
	SwipeRefreshLayout refreshLayout;
	@BindView(R.id.appBar_dict_dictCn)
	AppBarLayout appBarLayout;
	@BindView(R.id.img_dict_dictCn_logo)
	CircleImageView imgLogo;
	@BindView(R.id.tv_dict_dictCn_name)
	TextView tvDictName;
	@BindView(R.id.tabLayout_dict_dictCn)
	BaseTabLayout tabLayout;
	@BindView(R.id.pager_dict_dictCn)
	ViewPager viewPager;
	/**
	 * Query word, set only by newInstance and read back through getWord.
	 */
	private String word;
	/**
	 * Its order is the tab order; the same list goes to the presenter and to the pager adapter.
	 */
	private List<BaseFragment> fragmentList;
	DictCnContract.Presenter presenter;
	/**
	 * Makes the load in onHiddenChanged happen once, however often the fragment is hidden and
	 * shown again.
	 */
	private boolean isLoaded;

	public static DictCnFragment newInstance(String word) {
		DictCnFragment fragment = new DictCnFragment();
		fragment.word = word;
		fragment.setContentView(R.layout.fragment_dict_cn);
		return fragment;
	}

	@Override
	public void initVariables() {
		BaseExplainFragment baseExplainFragment = BaseExplainFragment.newInstance();
		ExpDetailFragment expDetailFragment = ExpDetailFragment.newInstance();
		ExpDoubleFragment expDoubleFragment = ExpDoubleFragment.newInstance();
		OftenSentenceFragment oftenSentenceFragment = OftenSentenceFragment.newInstance();
		OftenPhraseFragment oftenPhraseFragment = OftenPhraseFragment.newInstance();
		CollocationFragment collocationFragment = CollocationFragment.newInstance();
		UsageFragment usageFragment = UsageFragment.newInstance();
		DiscriminateFragment discriminateFragment = DiscriminateFragment.newInstance();
		MistakesFragment mistakesFragment = MistakesFragment.newInstance();
		SynonAndAntonFragment synonAndAntonFragment = SynonAndAntonFragment.newInstance();
		SentenceFragment sentenceFragment = SentenceFragment.newInstance();
		fragmentList = new ArrayList<>();
		fragmentList.add(baseExplainFragment);
		fragmentList.add(expDetailFragment);
		fragmentList.add(expDoubleFragment);
		fragmentList.add(oftenSentenceFragment);
		fragmentList.add(oftenPhraseFragment);
		fragmentList.add(collocationFragment);
		fragmentList.add(usageFragment);
		fragmentList.add(discriminateFragment);
		fragmentList.add(mistakesFragment);
		fragmentList.add(synonAndAntonFragment);
		fragmentList.add(sentenceFragment);
		// The new presenter is not stored here; the presenter field is filled only by
		// setPresenter.
		new DictCnPresenter(this,
				baseExplainFragment,
				expDetailFragment,
				expDoubleFragment,
				oftenSentenceFragment,
				oftenPhraseFragment,
				collocationFragment,
				usageFragment,
				discriminateFragment,
				mistakesFragment,
				synonAndAntonFragment,
				sentenceFragment,
				DictCnRepository.getInstance(getContext()));
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		initRefreshLayout();
		initViewPager();
		initTabLayout();
		// The header starts expanded only when the setting to show the dictionary logo is on;
		// otherwise it opens collapsed.
		appBarLayout.setExpanded(SettingUtil.isShowDictLogo());
	}

	@Override
	public void handleEvents() {
		handleAppBarEvents();
	}

	/**
	 * Left empty because loading is deferred to onHiddenChanged.
	 */
	@Override
	public void onLoadData() {

	}

	@Override
	public void setPresenter(DictCnContract.Presenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Only the first switch to visible loads; later hide/show toggles find isLoaded true and
		// do nothing.
		if (!hidden && !isLoaded) {
			isLoaded = true;
			presenter.onloadPagerTitles(fragmentList);
		}
	}

	private void initRefreshLayout() {
		refreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue_dictCn));
		// Disabled so the user cannot pull to refresh; the spinner appears only through
		// showRefreshView.
		refreshLayout.setEnabled(false);
	}

	private void initViewPager() {
		// The limit equals the page count (eleven), so every page kept alive stays in memory and
		// is not rebuilt when the user swipes away and back.
		viewPager.setOffscreenPageLimit(fragmentList.size());
	}

	private void initTabLayout() {
		// Scrollable mode because eleven titles would not fit side by side in fixed mode.
		tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue_dictCn));
		// Tab titles come from the pager's adapter, so tabs fill in once setPagerAdapter has run.
		tabLayout.setupWithViewPager(viewPager);
	}

	private void handleAppBarEvents() {
		appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
			// verticalOffset runs from 0 when fully expanded down to minus the total scroll range
			// when collapsed, so offsetPer runs from 0 to 1; with a range of 300 and an offset of
			// -150 it is 0.5.
			float offsetPer = -(verticalOffset * 1.0f / appBarLayout.getTotalScrollRange()) * 1.0f;
			setAppBarElevation(offsetPer);
			setAppBarScrollEffect(offsetPer);
		});
	}

	private void setAppBarElevation(float offsetPer) {
		// At API level 21 and below the elevation is left unchanged.
		if (Build.VERSION.SDK_INT <= 21) {
			return;
		}
		// The shadow appears only once the bar is more than 85% collapsed, so it stays flat while
		// mostly open.
		if (offsetPer > 0.85f) {
			appBarLayout.setElevation(getResources().getDimension(R.dimen.y15));
		} else {
			appBarLayout.setElevation(0);
		}
	}

	private void setAppBarScrollEffect(float offsetPer) {
		// Alpha falls 1.5 times faster than the collapse: at offsetPer 0.5 it is 0.25, and it
		// reaches 0 at two thirds collapsed.
		imgLogo.setAlpha(1 - 1.5f * offsetPer);
		tvDictName.setAlpha(1 - 1.5f * offsetPer);
		// The title shows past 90% collapse; the early returns stop each offset callback from
		// restarting the 200 ms fade.
		if (offsetPer > 0.9f) {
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
	public String getWord() {
		return this.word;
	}

	@Override
	public void setPagerAdapter() {
		// Uses the child fragment manager because the pages are nested inside this fragment, not
		// owned by the activity.
		viewPager.setAdapter(new BasePagerAdapter(fragmentList, getChildFragmentManager()));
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
		// The cast throws if the host is not a DictActivity or the fragment is detached; the
		// exception is only printed, so the call then does nothing.
		try {
			((DictActivity) getActivity()).showDictSelector();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void hideDictSelector() {
		try {
			((DictActivity) getActivity()).hideDictSelector();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void showWordSnackbar(String word) {
		hideDictSelector();
		// Hides the dictionary selector first, then shows the word snackbar anchored to this
		// fragment's root view.
		WordSnackbar.with(getView()).query(word).show();
	}

	@Override
	public void showMessageSnackbar(String msg) {
		hideDictSelector();
		// Hides the selector for the message's lifetime; onDismiss shows it again, restoring the
		// state changed above.
		MessageSnackbar.with(getView()).message(msg).duration(-1).onDismiss(this::showDictSelector).show();
	}
}
