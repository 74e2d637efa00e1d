/*
 * Shows the synonym analysis for the current word as a vertical list and loads it only once, when
 * the page first becomes visible. newInstance sets the tab title and layout, and initViews
 * configures the recycler view. The first visible call of setUserVisibleHint asks the presenter
 * for analysis data. setAnalysisListAdapter installs an AnalysisListAdapter over whatever list it
 * receives. setPresenter must run before the page is shown, because the presenter is used without
 * a null check.
 */
package com.valdenix.dict.module.dict.en.ciba.items.analysis;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.ciba.CibaContract;
import com.valdenix.dict.module.dict.en.ciba.items.analysis.adapter.AnalysisListAdapter;
import com.valdenix.dict.module.dict.en.ciba.items.analysis.adapter.item.AnalysisItem;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class AnalysisFragment extends BaseFragment implements CibaContract.AnalysisView {
    @BindView(R.id.list_ciba_analysis)
    BaseRecyclerView recyclerView;
    CibaContract.Presenter presenter;
    /**
     * Set before the presenter is called, so later visibility changes never start a second load;
     * it is never reset on this instance.
     */
    private boolean isLoaded;

    public AnalysisFragment() {
    }

    /**
     * Title and layout are set on the instance rather than passed in a Bundle, so instances should
     * come from here and not from the bare constructor.
     */
    public static AnalysisFragment newInstance() {
        AnalysisFragment fragment = new AnalysisFragment();
        fragment.setTitle("同义词解析");
        fragment.setContentView(R.layout.fragment_ciba_analysis);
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
        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;
            presenter.onloadAnalysis();
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Fixed size lets RecyclerView skip relayout of the list itself when item contents change.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void setAnalysisListAdapter(List<AnalysisItem> analysisItems) {
        // Each call builds a fresh adapter, so the shown list is replaced, not merged; the
        // presenter is passed on so rows can forward word clicks.
        recyclerView.setAdapter(new AnalysisListAdapter(getContext(), analysisItems, presenter));
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void handleEvents() {

    }
}
