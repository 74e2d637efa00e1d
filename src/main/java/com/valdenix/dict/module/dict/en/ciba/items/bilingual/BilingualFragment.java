/*
 * Shows one tab of bilingual example sentences in a vertical list and loads them lazily. The first
 * time the tab is reported visible, it asks the presenter to load the sentences. The presenter
 * later passes the items back through setBilingualListAdapter. Because both paths use the
 * presenter, setPresenter must run before the tab becomes visible.
 */
package com.valdenix.dict.module.dict.en.ciba.items.bilingual;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.ciba.CibaContract;
import com.valdenix.dict.module.dict.en.ciba.items.bilingual.adapter.BilingualItem;
import com.valdenix.dict.module.dict.en.ciba.items.bilingual.adapter.BilingualListAdapter;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class BilingualFragment extends BaseFragment implements CibaContract.BilingualView {

    CibaContract.Presenter presenter;

    @BindView(R.id.list_ciba_bilingual)
    BaseRecyclerView recyclerView;

    /**
     * Becomes true once the load request has been sent. It is set only in setUserVisibleHint and
     * never cleared in this class, so later visibility changes do not reload.
     */
    private boolean isLoaded;

    public BilingualFragment() {
    }

    /**
     * Factory that sets the tab title and the layout resource on the BaseFragment before returning
     * it. The bare constructor sets neither.
     */
    public static BilingualFragment newInstance() {
        BilingualFragment bilingualFragment = new BilingualFragment();
        bilingualFragment.setTitle("双语例句");
        bilingualFragment.setContentView(R.layout.fragment_ciba_bilingual);
        return bilingualFragment;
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
    public void setPresenter(CibaContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: hints of true, then false, then true send exactly one onloadBilingual call.
        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;
            presenter.onloadBilingual();
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void setBilingualListAdapter(List<BilingualItem> itemList) {
        // Each call builds a new adapter over the given list, replacing what the list showed
        // before. The presenter is passed on for word taps and the current word.
        recyclerView.setAdapter(new BilingualListAdapter(getContext(), itemList,presenter));
    }
}
