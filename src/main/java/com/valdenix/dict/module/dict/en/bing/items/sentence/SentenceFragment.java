/*
 * Shows the example-sentence page as a vertical list driven by the shared presenter. The presenter
 * arrives through setPresenter and initViews configures the list. Sentences are requested once, on
 * first visibility, and the presenter answers by calling setSentenceListAdapter with the items.
 */
package com.valdenix.dict.module.dict.en.bing.items.sentence;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.bing.BingContract;
import com.valdenix.dict.module.dict.en.bing.items.sentence.adapter.SentenceItem;
import com.valdenix.dict.module.dict.en.bing.items.sentence.adapter.SentenceListAdapter;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class SentenceFragment extends BaseFragment implements BingContract.SentenceView {
    @BindView(R.id.list_bing_sentence)
    BaseRecyclerView recyclerView;
    /**
     * Set once the first load has been requested, so later visibility changes do not fetch again.
     */
    private boolean isLoaded;
    BingContract.Presenter presenter;

    /**
     * Creates the page with its tab title and content layout already set.
     */
    public static SentenceFragment newInstance() {
        SentenceFragment fragment = new SentenceFragment();
        fragment.setTitle("例句");
        fragment.setContentView(R.layout.fragment_bing_sentence);
        return fragment;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        initRecyclerView();
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void initVariables() {

    }

    // Sentences are loaded lazily the first time the page becomes visible
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // presenter must be set before the page first becomes visible, because it is used here
        // without a null check. The flag is flipped before the call, so the request is made at
        // most once per fragment instance.
        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;
            presenter.onloadSentence();
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void setSentenceListAdapter(List<SentenceItem> itemList) {
        // Each call installs a fresh adapter over the given list. The adapter also receives the
        // presenter, so word taps in a row can reach it.
        recyclerView.setAdapter(new SentenceListAdapter(getContext(), itemList, presenter));

    }

    @Override
    public void setPresenter(BingContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
