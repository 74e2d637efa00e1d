/*
 * Shows the English–Chinese explanations for the current word as a vertical list in a tab
 * fragment, loaded only when first needed. The presenter is injected through setPresenter. The
 * first time the tab becomes visible, it asks the presenter to load this section. The items return
 * through setExpEN2CNListAdapter, which attaches a new adapter. initViews must have set up the
 * recycler before that callback runs.
 */
package com.valdenix.dict.module.dict.en.ciba.items.expEN2CN;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.ciba.CibaContract;
import com.valdenix.dict.module.dict.en.ciba.items.expEN2CN.adapter.ExpEN2CNListAdapter;
import com.valdenix.dict.module.dict.en.ciba.items.expEN2CN.adapter.item.ExpEN2CNItem;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class ExpEN2CNFragment extends BaseFragment implements CibaContract.ExpEN2CNView {

    @BindView(R.id.list_ciba_expEN2CN)
    BaseRecyclerView recyclerView;

    private boolean isLoaded;
    CibaContract.Presenter presenter;

    /**
     * The title and layout resource are fixed on the instance here, before it is returned to the
     * host.
     */
    public static ExpEN2CNFragment newInstance() {
        ExpEN2CNFragment fragment = new ExpEN2CNFragment();
        fragment.setTitle("英汉双向大词典");
        fragment.setContentView(R.layout.fragment_ciba_exp_en2cn);
        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initRecyclerView();
    }

    @Override
    public void setPresenter(CibaContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // isLoaded is flipped before loading, so each fragment instance requests this section
        // once, however often the tab is shown again.
        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;
            presenter.onloadExpEN2CN();
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Marks the list's size as independent of its content, so adapter changes do not force a
        // relayout of the list view itself.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void initVariables() {

    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void setExpEN2CNListAdapter(List<ExpEN2CNItem> expItems) {
        // The adapter is replaced outright on each delivery. The presenter goes with it so that
        // the nested sentence rows can reach it.
        recyclerView.setAdapter(new ExpEN2CNListAdapter(getContext(), expItems, presenter));
    }
}
