/*
 * Shows one page of the Bing entry as a vertical list that loads lazily. The first time the page
 * is visible to the user it asks the presenter for data through onloadExpCN2EN. The presenter's
 * answer arrives in setExpCN2ENListAdapter, which installs a new ExpCN2ENListAdapter. The
 * presenter must be supplied through setPresenter before that first visible moment.
 */
package com.valdenix.dict.module.dict.en.bing.items.expEN2CN;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.bing.BingContract;
import com.valdenix.dict.module.dict.en.bing.items.expEN2CN.adapter.ExpCN2ENItem;
import com.valdenix.dict.module.dict.en.bing.items.expEN2CN.adapter.ExpCN2ENListAdapter;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class ExpEN2CNFragment
        extends BaseFragment implements BingContract.ExpEN2CNView {
    BingContract.Presenter presenter;

    /**
     * Set when the page is first visible and never reset, so later visibility changes do not
     * request the list again.
     */
    boolean isLoaded;

    @BindView(R.id.list_bing_expEN2CN)
    BaseRecyclerView recyclerView;

    public static ExpEN2CNFragment newInstance() {
        ExpEN2CNFragment fragment = new ExpEN2CNFragment();
        fragment.setTitle("英汉释义");
        fragment.setContentView(R.layout.fragment_bing_exp_en_2_cn);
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
    public void onLoadData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && ! isLoaded)
        {
            isLoaded = true;
            presenter.onloadExpCN2EN();
        }
    }

    @Override
    public void handleEvents() {

    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void setExpCN2ENListAdapter(List<ExpCN2ENItem> itemList) {
        // Each call builds a new adapter and replaces any previous one, dropping its rows rather
        // than merging the new items into them.
        ExpCN2ENListAdapter adapter = new ExpCN2ENListAdapter(getContext(), itemList, presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setPresenter(BingContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
