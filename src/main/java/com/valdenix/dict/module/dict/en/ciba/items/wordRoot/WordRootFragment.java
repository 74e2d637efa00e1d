/*
 * Fragment page that lists word-root and affix entries in a vertical RecyclerView, loaded lazily.
 * newInstance fixes the title and layout, and initViews prepares the list. The first time the page
 * becomes visible, it calls the presenter's onloadWordRoot. The presenter answers through
 * setWordRootListAdapter, which installs a WordRootListAdapter over the items. setPresenter has to
 * run before the page is first shown.
 */
package com.valdenix.dict.module.dict.en.ciba.items.wordRoot;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.ciba.CibaContract;
import com.valdenix.dict.module.dict.en.ciba.items.wordRoot.adapter.WordRootItem;
import com.valdenix.dict.module.dict.en.ciba.items.wordRoot.adapter.WordRootListAdapter;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class WordRootFragment extends BaseFragment implements CibaContract.WordRootView {

    CibaContract.Presenter presenter;

    @BindView(R.id.list_ciba_wordRoot)
    BaseRecyclerView recyclerView;

    public static WordRootFragment newInstance() {
        WordRootFragment fragment = new WordRootFragment();
        fragment.setTitle("词根词缀");
        fragment.setContentView(R.layout.fragment_ciba_word_root);
        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        initRecyclerView();
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void setPresenter(CibaContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void handleEvents() {

    }

    /**
     * Guards the load so it runs once per fragment instance; it is set before the presenter call
     * and never cleared.
     */
    private boolean isLoaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;
            presenter.onloadWordRoot();

        }
    }


    private void initRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that adapter changes do not alter the list view's own size, so it can
        // skip relayout of the whole view on item changes.
        recyclerView.setHasFixedSize(true);

    }

    @Override
    public void setWordRootListAdapter(List<WordRootItem> items) {
        // Each call builds a new adapter and replaces the current one; the presenter is handed
        // over, but WordRootListAdapter only stores it.
        WordRootListAdapter wordRootListAdapter = new WordRootListAdapter(getContext(), items, presenter);
        recyclerView.setAdapter(wordRootListAdapter);

    }


}
