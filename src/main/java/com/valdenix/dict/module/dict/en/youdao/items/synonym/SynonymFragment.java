/*
 * Shows the synonym list for the Youdao dictionary page. initViews sets up a vertical list. The
 * first time the fragment becomes visible with no adapter yet, it asks the presenter for the
 * synonyms. setSynonymListAdapter then installs a SynonymListAdapter that shares the same
 * presenter for word taps. This fragment has no card field, so showSynonymCard does nothing.
 */
package com.valdenix.dict.module.dict.en.youdao.items.synonym;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.youdao.YoudaoContract;
import com.valdenix.dict.module.dict.en.youdao.items.synonym.adapter.SynonymItem;
import com.valdenix.dict.module.dict.en.youdao.items.synonym.adapter.SynonymListAdapter;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

/**
 * 有道词典-近义词-碎片
 */
public class SynonymFragment extends BaseFragment implements YoudaoContract.SynonymView {
    @BindView(R.id.list_youdao_synonym)
    BaseRecyclerView recyclerView;

    YoudaoContract.Presenter presenter;

    public static SynonymFragment newInstance() {

        SynonymFragment fragment = new SynonymFragment();
        fragment.setContentView(R.layout.fragment_youdao_synonyms);
        fragment.setTitle("同近义词");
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // After setSynonymListAdapter has set an adapter, later visibility changes skip reloading.
        // presenter and recyclerView must be set before this runs with true.
        if (isVisibleToUser && recyclerView.getAdapter() == null) {
            presenter.onloadSynonym();
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void setSynonymListAdapter(List<SynonymItem> synonymItemList) {
        // Each call replaces the previous adapter with a new one built over the given list.
        recyclerView.setAdapter(new SynonymListAdapter(getContext(), synonymItemList,presenter));
    }

    @Override
    public void showSynonymCard() {

    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void setPresenter(YoudaoContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
