/*
 * Shows one tab of CET items for the looked-up word as a vertical list, loaded lazily like the
 * bilingual tab. The first visible call asks the presenter for the data, and the presenter returns
 * the items through setCetListAdapter. setPresenter must run before the tab becomes visible,
 * because the presenter is used at that moment.
 */
package com.valdenix.dict.module.dict.en.ciba.items.cet;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.ciba.CibaContract;
import com.valdenix.dict.module.dict.en.ciba.items.cet.adapter.CETItem;
import com.valdenix.dict.module.dict.en.ciba.items.cet.adapter.CETListAdapter;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class CETFragment extends BaseFragment implements CibaContract.CETView {

    CibaContract.Presenter presenter;

    @BindView(R.id.list_ciba_cet)
    BaseRecyclerView recyclerView;

    private boolean isLoaded;

    public CETFragment() {
    }

    /**
     * Sets the title and layout on the BaseFragment. The bare constructor sets neither.
     */
    public static CETFragment newInstance() {
        CETFragment netFragment = new CETFragment();
        netFragment.setTitle("四六级真题");
        netFragment.setContentView(R.layout.fragment_ciba_cet);
        return netFragment;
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
        // isLoaded is never cleared in this class, so onloadCET is sent once per fragment instance
        // however often the tab is shown again.
        if (isVisibleToUser&&!isLoaded){
            isLoaded=true;
            presenter.onloadCET();
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Lets the RecyclerView skip re-measuring itself when items change. This assumes its size
        // does not depend on the adapter content.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void setCetListAdapter(List<CETItem> cetItems) {
        // Each call builds a new adapter over the given items, replacing the old contents.
        recyclerView.setAdapter(new CETListAdapter(getContext(), cetItems,presenter));
    }
}
