/*
 * Fragment page that shows the Oxford dictionary entries in a vertical list. setPresenter must run
 * before the page first becomes visible. On that first visibility, the page asks the presenter to
 * load the entries. setOxfordListAdapter replaces the list's adapter with one built over the given
 * items and the same presenter. The list itself is configured once in initViews.
 */
package com.valdenix.dict.module.dict.en.bing.items.oxford;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.bing.BingContract;
import com.valdenix.dict.module.dict.en.bing.items.oxford.adapter.OxfordListAdapter;
import com.valdenix.dict.module.dict.en.bing.items.oxford.adapter.item.OxfordItem;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

/**
 * 牛津高阶英汉词典
 */
public class OxfordFragment extends BaseFragment implements BingContract.OxfordView {

    @BindView(R.id.list_bing_oxford)
    BaseRecyclerView recyclerView;
    /**
     * Set once and never reset, so later visibility changes do not trigger another load.
     */
    private boolean isLoaded;
    BingContract.Presenter presenter;

    public static OxfordFragment newInstance() {
        OxfordFragment fragment = new OxfordFragment();
        fragment.setTitle("牛津高阶英汉词典");
        fragment.setContentView(R.layout.fragment_bing_oxford);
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
        // Load the Oxford entries lazily, the first time the page becomes visible
        if (isVisibleToUser&&!isLoaded){
            isLoaded=true;
            // If setPresenter has not run before the page first becomes visible, this call throws
            // a NullPointerException.
            presenter.onloadOxford();
        }
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Fixed size tells the RecyclerView that content changes do not resize the list view
        // itself, which skips relayout of the parent.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void setOxfordListAdapter(List<OxfordItem> itemList) {
        // Each call builds a fresh adapter, so the list shows exactly the given items.
        // recyclerView must already be bound, which happens before initViews runs.
        recyclerView.setAdapter(new OxfordListAdapter(getContext(),itemList,presenter));
    }



    @Override
    public void setPresenter(BingContract.Presenter presenter) {
        this.presenter=presenter;
    }
}
