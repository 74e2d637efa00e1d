/*
 * Shows the detailed explanations of a word as a vertical list, loaded the first time the page
 * becomes visible. At that moment it asks the injected presenter for the data. The presenter
 * answers through setExpDetailListAdapter, which wraps the items in an ExpDetailAdapter. Unlike
 * the discrimination page, the presenter is not handed to the adapter, so these rows have no tap
 * handling.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.expDetail;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.dictCn.DictCnContract;
import com.valdenix.dict.module.dict.en.dictCn.items.expDetail.adapter.ExpDetailAdapter;
import com.valdenix.dict.module.dict.en.dictCn.items.expDetail.adapter.ExpDetailItem;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

/**
 * 详尽释义 Fragment
 */
public class ExpDetailFragment extends BaseFragment implements DictCnContract.ExpDetailView {
    @BindView(R.id.list_dictCn_expDetail)
    BaseRecyclerView listExpDetail;
    /**
     * Must be set through setPresenter before the first visible hint, because setUserVisibleHint
     * calls it without a check.
     */
    DictCnContract.Presenter presenter;
    /**
     * Becomes true on the first request and stays true, so later visibility changes keep the list
     * already set.
     */
    private boolean isLoaded;

    public ExpDetailFragment() {
    }

    public static ExpDetailFragment newInstance() {
        ExpDetailFragment fragment = new ExpDetailFragment();
        fragment.setTitle("详尽释义");
        fragment.setContentView(R.layout.fragment_dict_cn_exp_detail);
        return fragment;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initExpDetailList();
    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void setPresenter(DictCnContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint also fires with false when the page leaves view, so both conditions are
        // required.
        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;
            presenter.onloadExpDetail();
        }
    }

    private void initExpDetailList() {
        listExpDetail.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The list's own size does not depend on its contents, which lets it skip measuring itself
        // again on item changes.
        listExpDetail.setHasFixedSize(true);
    }

    @Override
    public void setExpDetailListAdapter(List<ExpDetailItem> expDetailItems) {
        // Each call installs a fresh adapter, replacing any earlier list.
        listExpDetail.setAdapter(new ExpDetailAdapter(getContext(), expDetailItems));
    }
}
