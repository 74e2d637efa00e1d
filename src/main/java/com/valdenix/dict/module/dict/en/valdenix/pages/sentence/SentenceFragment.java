/*
 * Shows the example-sentence page as a vertical list inside a pager. Loading is lazy: the first
 * time the page becomes visible to the user it asks the presenter to load sentences. The list is
 * filled when setSentenceListAdapter is called. The presenter received through setPresenter is
 * passed on to the list adapter for sound, word lookups and highlighting.
 */
package com.valdenix.dict.module.dict.en.valdenix.pages.sentence;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.valdenix.ValdenixEnContract;
import com.valdenix.dict.module.dict.en.valdenix.pages.sentence.adapter.SentenceItem;
import com.valdenix.dict.module.dict.en.valdenix.pages.sentence.adapter.SentenceListAdapter;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class SentenceFragment extends BaseFragment implements ValdenixEnContract.SentenceView {
	@BindView(R.id.list_valdenix_sentence)
	BaseRecyclerView recyclerView;
	ValdenixEnContract.Presenter presenter;
	/**
	 * Makes onloadSentence run only once, on the first time the page becomes visible.
	 */
	private boolean isLoaded;

	public static SentenceFragment newInstance() {
		SentenceFragment fragment = new SentenceFragment();
		fragment.setTitle("例句");
		fragment.setContentView(R.layout.fragment_valdenix_en_sentence);
		return fragment;
	}

	@Override
	public void initVariables() {

	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		initRecyclerView();
	}

	@Override
	public void handleEvents() {

	}

	@Override
	public void onLoadData() {

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Pages kept off-screen report themselves hidden here, so sentences load only when the
		// user actually reaches this tab.
		if (isVisibleToUser && !isLoaded) {
			isLoaded = true;
			presenter.onloadSentence();
		}
	}

	private void initRecyclerView() {
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		// Fixed size lets the RecyclerView skip re-measuring itself when the item set changes.
		recyclerView.setHasFixedSize(true);
	}

	@Override
	public void setSentenceListAdapter(List<SentenceItem> sentenceItemList) {
		// Each call builds a new adapter, replacing the whole list rather than updating it.
		recyclerView.setAdapter(new SentenceListAdapter(getContext(), sentenceItemList, presenter));
	}

	@Override
	public void setPresenter(ValdenixEnContract.Presenter presenter) {
		this.presenter = presenter;
	}
}
