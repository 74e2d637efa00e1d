/*
 * Fragment page that lists a word's synonyms in a vertical RecyclerView and loads them lazily.
 * newInstance fixes the title and layout, and initViews prepares the list. The first time the page
 * becomes visible, it asks the presenter to load synonyms. The presenter answers through
 * setSynonymListAdapter, which installs a SynonymListAdapter over the items. setPresenter has to
 * run before the page is first shown, because setUserVisibleHint calls the presenter directly.
 */
package com.valdenix.dict.module.dict.en.ciba.items.synonym;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.ciba.CibaContract;
import com.valdenix.dict.module.dict.en.ciba.items.synonym.adapter.SynonymListAdapter;
import com.valdenix.dict.module.dict.en.ciba.items.synonym.adapter.item.SynonymItem;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class SynonymFragment extends BaseFragment implements CibaContract.SynonymView {

    CibaContract.Presenter presenter;

    @BindView(R.id.list_ciba_synonym)
    BaseRecyclerView recyclerView;


    public static SynonymFragment newInstance() {
        SynonymFragment fragment = new SynonymFragment();
        fragment.setTitle("同义词");
        fragment.setContentView(R.layout.fragment_ciba_synonym);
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
     * Set on the first visible hint and never cleared, so the synonym request goes out at most
     * once per fragment instance even when the user swipes away and back.
     */
    private boolean isLoaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;
            presenter.onloadSynonym();

        }
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void setSynonymListAdapter(List<SynonymItem> items) {
        // Each call builds a new adapter and replaces the current one; the presenter is passed so
        // taps on words inside a row can reach it.
        SynonymListAdapter synonymListAdapter = new SynonymListAdapter(getContext(), items, presenter);
        recyclerView.setAdapter(synonymListAdapter);

    }
}
