/*
 * Shows the 21st-century English-Chinese dictionary section as a vertical list that stays hidden
 * until data arrives. The fragment asks the shared presenter to load data the first time it
 * becomes visible, and the presenter later hands back the entries through
 * setThe21stDictListAdapter. That call attaches a list adapter and reveals the list. setPresenter
 * must run before the fragment first becomes visible, because the load request goes through the
 * stored presenter.
 */
package com.valdenix.dict.module.dict.en.youdao.items.the21stDict;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.youdao.YoudaoContract;
import com.valdenix.dict.module.dict.en.youdao.items.the21stDict.adapter.The21DictItem;
import com.valdenix.dict.module.dict.en.youdao.items.the21stDict.adapter.The21stDictListAdapter;

import java.util.List;

public class The21stDictFragment extends BaseFragment implements YoudaoContract.The21stDictView {

    @BindView(R.id.list_youdao_the21stDict)
    RecyclerView recyclerView;

    YoudaoContract.Presenter persenter;

    /**
     * Set on the first visible call so that later visibility changes, such as paging away and
     * back, do not trigger a second load.
     */
    boolean isLoaded;

    /**
     * The layout and title are stored on the instance before it is attached, so BaseFragment can
     * use them when it builds its view.
     */
    public static The21stDictFragment newInstance() {
        The21stDictFragment fragment = new The21stDictFragment();
        fragment.setContentView(R.layout.fragment_youdao_21st);
        fragment.setTitle("21世纪英汉词典");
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

        // Loading is deferred until the user sees this page. With two visible calls, only the
        // first reaches the presenter.
        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;
            persenter.onloadThe21stDict();
        }
    }

    @Override
    public void onLoadData() {
    }

    @Override
    public void handleEvents() {
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        // Kept hidden so that an empty list does not show before setThe21stDictListAdapter
        // supplies entries.
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void setThe21stDictListAdapter(List<The21DictItem> itemList) {
        // Each call builds a new adapter, so the whole list is replaced rather than updated.
        recyclerView.setAdapter(new The21stDictListAdapter(getContext(), itemList, persenter));
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter(YoudaoContract.Presenter presenter) {
        this.persenter = presenter;
    }
}
