/*
 * Shows the sound packages in a vertical list that the presenter fills through getItems.
 * onLoadData asks the presenter to query sound rows; the presenter then calls updateRecyclerView,
 * which refreshes without the fade the dictionary list uses. setPresenter must run before
 * onLoadData.
 */
package com.valdenix.dict.module.home.menus.offlineData.fragments;

import android.os.Bundle;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.home.menus.offlineData.OfflineDataContract;
import com.valdenix.dict.module.home.menus.offlineData.holders.OfflineDataViewHolder;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.SimpleRVHelper;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OfflineSoundFragment extends BaseFragment implements OfflineDataContract.OfflineSoundView {

    @BindView(R.id.list_offline_data_sound)
    BaseRecyclerView recyclerView;

    private List<BaseItem> items;
    private SimpleRVHelper rvHelper;
    private OfflineDataContract.Persenter persenter;

    public static OfflineSoundFragment newInstance(String title) {
        OfflineSoundFragment fragment = new OfflineSoundFragment();
        fragment.setTitle(title);
        fragment.setContentView(R.layout.fragment_offline_data_sound);
        return fragment;
    }

    @Override
    public void initVariables() {
        // The same list instance backs both the helper and getItems, so rows the presenter appends
        // appear after update.
        items = new ArrayList<>();
        rvHelper = new SimpleRVHelper(getContext());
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
        persenter.onLoadOfflineSoundData();
    }

    private void initRecyclerView() {
        // vertical linear layout
        recyclerView.initLinear(1);
        recyclerView.setDivider(1);
        rvHelper.target(recyclerView)
                .items(items)
                .onCreateHolder((group, type) -> OfflineDataViewHolder.create(group, items, persenter))
                .apply();
    }

    @Override
    public void setPresenter(OfflineDataContract.Persenter presenter) {
        persenter = presenter;
    }

    @Override
    public void updateRecyclerView() {
        // Only refreshes the helper; this list has no fade-in.
        rvHelper.update();
    }

    @Override
    public List<BaseItem> getItems() {
        return items;
    }
}
