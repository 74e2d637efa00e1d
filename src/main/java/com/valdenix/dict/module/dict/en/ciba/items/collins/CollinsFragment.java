/*
 * Shows the Collins entries for the current word as a vertical list in a tab fragment, and loads
 * them only when first needed. The presenter arrives through setPresenter. The first time the
 * fragment becomes visible, it asks that presenter to load the entries. The items come back
 * through setCollinsListAdapter, which puts a fresh adapter on the list. The list's layout manager
 * is set in initViews, so the view must be built before any items are delivered.
 */
package com.valdenix.dict.module.dict.en.ciba.items.collins;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.ciba.CibaContract;
import com.valdenix.dict.module.dict.en.ciba.items.collins.adapter.CollinsListAdapter;
import com.valdenix.dict.module.dict.en.ciba.items.collins.adapter.item.CollinsItem;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class CollinsFragment extends BaseFragment implements CibaContract.CollinsView {

    @BindView(R.id.list_ciba_collins)
    BaseRecyclerView recyclerView;

    private boolean isLoaded;
    CibaContract.Presenter presenter;

    /**
     * The tab title and layout resource are set on the new instance before it is returned, so the
     * host can read the title and inflate the layout without further setup.
     */
    public static CollinsFragment newInstance() {
        CollinsFragment fragment = new CollinsFragment();
        fragment.setTitle("柯林斯高阶英汉双解");
        fragment.setContentView(R.layout.fragment_ciba_collins);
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

        // The flag is set before the load call, so swiping away and back to this tab triggers at
        // most one load per fragment instance.
        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;
            presenter.onloadCollins();
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Fixed size tells RecyclerView that changes to the adapter's content never change the
        // list's own bounds, which lets it skip a relayout of the list itself.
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
    public void setCollinsListAdapter(List<CollinsItem> collinsItems) {
        // Each call builds a new adapter instead of updating the old one. The presenter is passed
        // down so that taps on words inside rows can reach it.
        recyclerView.setAdapter(new CollinsListAdapter(getContext(), collinsItems, presenter));
    }
}
