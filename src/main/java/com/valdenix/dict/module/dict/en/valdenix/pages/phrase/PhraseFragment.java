/*
 * Shows a vertical list of phrases whose data lives in a list the fragment owns. initVariables
 * creates the list, initViews wraps it in an adapter, and the presenter fills it through
 * getPhraseItems before calling updatePhraseList to redraw the rows. A load is requested once, the
 * first time the page becomes visible, guarded by isLoaded.
 */
package com.valdenix.dict.module.dict.en.valdenix.pages.phrase;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.valdenix.ValdenixEnContract;
import com.valdenix.dict.module.dict.en.valdenix.pages.phrase.adapter.PhraseItem;
import com.valdenix.dict.module.dict.en.valdenix.pages.phrase.adapter.PhraseListAdapter;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PhraseFragment extends BaseFragment implements ValdenixEnContract.PhraseView {

    @BindView(R.id.list_valdenix_en_phrase)
    BaseRecyclerView listPhrase;

    ValdenixEnContract.Presenter presenter;

    private List<PhraseItem> phraseItems;

    /**
     * Set before the request, so later visibility changes never trigger another load, even if the
     * first load yields nothing.
     */
    private boolean isLoaded;

    public static PhraseFragment newInstance() {
        PhraseFragment fragment = new PhraseFragment();
        fragment.setContentView(R.layout.fragment_valdenix_en_phrase);
        fragment.setTitle("常用短语");
        return fragment;
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void initVariables() {
        // initPhraseList hands this same instance to the adapter, so it must exist before that
        // point.
        phraseItems = new ArrayList<>();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initPhraseList();
    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void setPresenter(ValdenixEnContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;
            presenter.onloadPhrase();
        }
    }

    private void initPhraseList() {
        listPhrase.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        listPhrase.setHasFixedSize(true);
        listPhrase.setAdapter(new PhraseListAdapter(getContext(), phraseItems));
    }

    @Override
    public void updatePhraseList() {
        // Redraws every row from the shared list, since no per-item change range is passed.
        listPhrase.getAdapter().notifyDataSetChanged();
    }

    @Override
    public List<PhraseItem> getPhraseItems() {
        return phraseItems;
    }
}
