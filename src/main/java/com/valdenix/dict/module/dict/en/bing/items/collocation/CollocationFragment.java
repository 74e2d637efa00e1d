/*
 * Shows the collocation page of the Bing entry as a vertical list. The list is set up when the
 * views are built, but data is requested from the presenter only the first time the page becomes
 * visible to the user. The presenter then hands the items back through setCollocationListAdapter,
 * which installs a new adapter. setPresenter must be called before the page first turns visible.
 */
package com.valdenix.dict.module.dict.en.bing.items.collocation;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.bing.BingContract;
import com.valdenix.dict.module.dict.en.bing.items.collocation.adapter.CollocationItem;
import com.valdenix.dict.module.dict.en.bing.items.collocation.adapter.CollocationListAdapter;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class CollocationFragment
        extends BaseFragment implements BingContract.CollocationView {
    private BingContract.Presenter presenter;
    /**
     * Guards the lazy load, so later visibility changes, such as paging away and back, ask the
     * presenter for collocations only once per fragment instance.
     */
    private boolean isLoaded;

    @BindView(R.id.list_bing_collocation)
    BaseRecyclerView recyclerView;

    public static CollocationFragment newInstance() {
        CollocationFragment fragment = new CollocationFragment();
        fragment.setTitle("短语搭配");
        fragment.setContentView(R.layout.fragment_bing_collocation);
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
        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;
            presenter.onloadCollocation();
        }
    }

    @Override
    public void handleEvents() {

    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that adapter content changes do not alter its own size, so it need
        // not re-measure itself for them.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void setCollocationListAdapter(List<CollocationItem> itemList) {
        // Each call builds a fresh adapter and replaces any earlier one, so the list shows exactly
        // the given items.
        CollocationListAdapter adapter = new CollocationListAdapter(getContext(), itemList, presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setPresenter(BingContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
