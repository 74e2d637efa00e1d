/*
 * Shows the Pro privileges as a three-column grid of PrivilegeViewHolder tiles. onLoadData asks
 * the presenter to load them. The results come back through two methods: updateRecyclerView
 * refreshes the helper and fades the list in, and getItems exposes the list the holders read.
 */
package com.valdenix.dict.module.home.menus.pro.fragments;

import android.os.Bundle;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.home.menus.pro.ProContract;
import com.valdenix.dict.module.home.menus.pro.holders.PrivilegeViewHolder;
import com.valdenix.dict.utils.AnimatorUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.SimpleRVHelper;
import com.valdenix.dict.widget.base.BaseRecyclerView;
import com.valdenix.dict.widget.base.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeFragment extends BaseFragment implements ProContract.PrivilegeView {
    @BindView(R.id.list_pro_function) BaseRecyclerView recyclerView;
    private SimpleRVHelper rvHelper;
    private List<BaseItem> items;
    /**
     * Set by setPresenter, and must be set before onLoadData runs.
     */
    private ProContract.Persenter persenter;

    public static PrivilegeFragment newInstance(String title) {
        PrivilegeFragment fragment = new PrivilegeFragment();
        fragment.setTitle(title);
        fragment.setContentView(R.layout.fragment_pro_function);
        return fragment;
    }

    @Override
    public void initVariables() {
        items = new ArrayList<>();
        rvHelper = new SimpleRVHelper(getContext());
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // initRecyclerView uses the helper and list made in initVariables, so initVariables must
        // already have run.
        initRecyclerView();
    }

    @Override
    public void onLoadData() {
        persenter.loadProFunctions();
    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void setPresenter(ProContract.Persenter presenter) {
        this.persenter = presenter;
    }

    private void initRecyclerView() {
        recyclerView.initGrid(3);
        recyclerView.addItemDecoration(new GridItemDecoration(3, (int) getResources().getDimension(R.dimen.x25)));
        // Every view type gets a PrivilegeViewHolder, and no click listener is set.
        rvHelper
                .target(recyclerView)
                .items(items)
                .onCreateHolder((parent, viewType) -> PrivilegeViewHolder.create(parent, items))
                .apply();
    }

    @Override
    public void updateRecyclerView() {
        rvHelper.update();
        // After each update, fades the list's alpha from 0 to 1, with 200 as the duration
        // argument.
        AnimatorUtil.setObjectAnimator(recyclerView, "Alpha", 200, null, 0f, 1f);
    }

    @Override
    public List<BaseItem> getItems() {
        // The same list passed to rvHelper and to each holder, not a copy.
        return items;
    }
}
