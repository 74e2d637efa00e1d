/*
 * Hosts the bilingual example list as a BaseFragment page. newInstance sets the layout and a fixed
 * title. initVariables and initViews prepare a list and a vertical RecyclerView. The presenter
 * given through setPresenter is asked for the examples the first time the page becomes visible.
 * setBilingualListAdapter, the view side of the contract, then installs a new BilingualListAdapter
 * and makes the list visible.
 */
package com.valdenix.dict.module.dict.en.youdao.items.bilingual;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.youdao.YoudaoContract;
import com.valdenix.dict.module.dict.en.youdao.items.bilingual.adapter.BilingualItem;
import com.valdenix.dict.module.dict.en.youdao.items.bilingual.adapter.BilingualListAdapter;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BilingualFragment extends BaseFragment implements YoudaoContract.BilingualView {

    @BindView(R.id.list_youdao_bilingual)
    BaseRecyclerView recyclerView;

    YoudaoContract.Presenter persenter;
    List<BilingualItem> bilingualItems;
    /**
     * This flag guards the lazy load so it runs at most once per fragment instance, even when the
     * page is shown again later.
     */
    boolean isLoaded = false;

    public BilingualFragment() {
    }

    static public BilingualFragment newInstance() {
        BilingualFragment fragment = new BilingualFragment();
        fragment.setContentView(R.layout.fragment_youdao_bilingual);
        fragment.setTitle("双语例句");
        return fragment;
    }

    @Override
    public void initVariables() {
        bilingualItems = new ArrayList<>();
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
        // load the examples lazily, the first time the page becomes visible
        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;
            // setPresenter must have been called before the page first becomes visible, or
            // persenter is null here.
            persenter.onlaodBilingual();
        }
    }

    @Override
    public void handleEvents() {

    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void setPresenter(YoudaoContract.Presenter presenter) {
        persenter = presenter;
    }

    @Override
    public void setBilingualListAdapter(List<BilingualItem> bilingualItems) {
        // Each call installs a fresh adapter that replaces any earlier one, using the items and
        // presenter exactly as passed.
        recyclerView.setAdapter(new BilingualListAdapter(getContext(), bilingualItems, persenter));
        recyclerView.setVisibility(View.VISIBLE);
    }
}
