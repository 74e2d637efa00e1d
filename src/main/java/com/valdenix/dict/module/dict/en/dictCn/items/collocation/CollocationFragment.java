/*
 * Hosts the collocation list as a tab page and asks the presenter for its data only when the page
 * is first shown to the user. The presenter must arrive through setPresenter before the page
 * becomes visible, and setCollocationListAdapter puts a given item list on screen.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.collocation;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.dictCn.DictCnContract;
import com.valdenix.dict.module.dict.en.dictCn.items.collocation.adapter.CollocationItem;
import com.valdenix.dict.module.dict.en.dictCn.items.collocation.adapter.CollocationListAdapter;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class CollocationFragment extends BaseFragment implements DictCnContract.CollocationView {

    @BindView(R.id.list_dictCn_collocation)
    BaseRecyclerView listCollocation;

    DictCnContract.Presenter presenter;//逻辑业务类
    /**
     * Keeps the load request to one per fragment instance, however many times the page becomes
     * visible.
     */
    private boolean isLoaded;//是否加载过数据

    public static CollocationFragment newInstance() {
        CollocationFragment fragment = new CollocationFragment();
        fragment.setTitle("词汇搭配");
        fragment.setContentView(R.layout.fragment_dict_cn_collocation);
        return fragment;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initCollocationList();
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void setPresenter(DictCnContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter must already be set here, since a visible call with no presenter throws a
        // NullPointerException.
        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;
            presenter.onloadCollocation();
        }
    }

    @Override
    public void handleEvents() {

    }

    /**
     * 搭配列表
     */
    private void initCollocationList() {
        listCollocation.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Row content changes do not resize the list itself, which lets RecyclerView skip a full
        // relayout on item updates.
        listCollocation.setHasFixedSize(true);
    }

    @Override
    public void setCollocationListAdapter(List<CollocationItem> collocationItems) {
        // A new adapter is made on each call, replacing any earlier one rather than updating it.
        listCollocation.setAdapter(new CollocationListAdapter(getContext(), collocationItems, presenter));
    }
}
