/*
 * Shows a list of authority example sentences that loads lazily. The list is hidden in initViews.
 * The first time the fragment becomes visible, it asks the presenter to load. The items come back
 * through setAuthorityListAdapter, which installs the adapter and shows the list. setPresenter
 * must run before the fragment becomes visible, because setUserVisibleHint uses the presenter.
 */
package com.valdenix.dict.module.dict.en.youdao.items.authority;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.youdao.YoudaoContract;
import com.valdenix.dict.module.dict.en.youdao.items.authority.adapter.AuthorityItem;
import com.valdenix.dict.module.dict.en.youdao.items.authority.adapter.AuthorityListAdapter;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class AuthorityFragment extends BaseFragment implements YoudaoContract.AuthorityView {

    @BindView(R.id.list_youdao_authority)
    BaseRecyclerView recyclerView;
    YoudaoContract.Presenter persenter;
    /**
     * Set on the first visible hint so that later visibility changes on this instance do not ask
     * the presenter to load again.
     */
    boolean isLoaded;

    /**
     * Sets the layout and title on the new instance; no arguments bundle is used.
     */
    public  static AuthorityFragment newInstance() {
        AuthorityFragment fragment = new AuthorityFragment();
        fragment.setContentView(R.layout.fragment_youdao_authority);
        fragment.setTitle("权威例句");
        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initRecyclerView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loading is tied to visibility rather than onLoadData, and happens only once per
        // instance.
        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;
            persenter.onlaodAuthority();
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // Stays hidden until setAuthorityListAdapter delivers data, so an empty list is never
        // shown.
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void setAuthorityListAdapter(List<AuthorityItem> authorityItemList) {
        // Each call builds a new adapter, and the rows get the presenter so they can highlight the
        // looked-up word and react to word taps.
        recyclerView.setAdapter(new AuthorityListAdapter(getContext(), authorityItemList, persenter));
        recyclerView.setVisibility(View.VISIBLE);

    }

    @Override
    public void setPresenter(YoudaoContract.Presenter presenter) {
        this.persenter = presenter;
    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void initVariables() {

    }
}
