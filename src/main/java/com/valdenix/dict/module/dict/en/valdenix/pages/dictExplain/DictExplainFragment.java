/*
 * A tab page that shows a vertical list of dictionary explanation entries and asks the presenter
 * to load them the first time the page becomes visible. The fragment owns explainItems: it is
 * created in initVariables and handed by reference to the list adapter in initViews. Items added
 * to the list returned by getExplainItems appear once updateDictExplainList is called.
 * setPresenter has to run before initViews, because the adapter keeps the presenter it is given,
 * and before the page is first shown.
 */
package com.valdenix.dict.module.dict.en.valdenix.pages.dictExplain;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.valdenix.ValdenixEnContract;
import com.valdenix.dict.module.dict.en.valdenix.pages.dictExplain.adapter.DictExplainItem;
import com.valdenix.dict.module.dict.en.valdenix.pages.dictExplain.adapter.DictExplainListAdapter;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DictExplainFragment extends BaseFragment
    implements ValdenixEnContract.DictExplainView {
	/**
	 * Makes sure the lazy load in setUserVisibleHint starts only once for each fragment instance.
	 */
	private boolean isLoaded;

	@BindView(R.id.list_valdenix_en_dictExplain) BaseRecyclerView listDictExplain;

	private List<DictExplainItem> explainItems;
	ValdenixEnContract.Presenter presenter;

	public static DictExplainFragment newInstance() {
		DictExplainFragment fragment = new DictExplainFragment();
		fragment.setContentView(R.layout.fragment_valdenix_en_dict_explain);
		fragment.setTitle("英汉释义");
		return fragment;
	}

	@Override
	public void initVariables() {
		explainItems = new ArrayList<>();
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		initDictExplainList();
	}

	@Override
	public void setPresenter(ValdenixEnContract.Presenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The load runs on the first visible hint only, so switching tabs away and back does not
		// reload. presenter must already be set when this is called.
		if (isVisibleToUser && !isLoaded) {
			isLoaded = true;
			presenter.onloadDictExplain();
		}
	}

	@Override
	public void onLoadData() {
	}

	private void initDictExplainList() {
		listDictExplain.setLayoutManager(
			new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		listDictExplain.setHasFixedSize(true);
		// The adapter gets the same list object, not a copy, together with the presenter as it is
		// at this moment. A presenter set later does not reach the adapter.
		listDictExplain.setAdapter(new DictExplainListAdapter(getContext(), explainItems, presenter));
	}

	@Override
	public void updateDictExplainList() {
		// Depends on initViews having attached the adapter, so it is only valid after the views
		// exist.
		listDictExplain.getAdapter().notifyDataSetChanged();
	}

	@Override
	public List<DictExplainItem> getExplainItems() {
		return explainItems;
	}

	@Override
	public void handleEvents() {
	}
}
