/*
 * Shows the synonym page as a vertical list driven by the shared presenter. The presenter is
 * supplied through setPresenter and initViews configures the list. The first time the page becomes
 * visible a synonym load is requested, and the presenter then calls setSynonymListAdapter with the
 * results.
 */
package com.valdenix.dict.module.dict.en.bing.items.synonym;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.bing.BingContract;
import com.valdenix.dict.module.dict.en.bing.items.synonym.adapter.SynonymItem;
import com.valdenix.dict.module.dict.en.bing.items.synonym.adapter.SynonymListAdapter;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class SynonymFragment extends BaseFragment implements BingContract.SynonymView {
    @BindView(R.id.list_bing_synonym)
    BaseRecyclerView recyclerView;
    /**
     * Records that a synonym load has already been requested, which stops repeated visibility
     * changes from asking again.
     */
    boolean isLoaded;
    BingContract.Presenter presenter;

    public static SynonymFragment newInstance() {

        SynonymFragment fragment = new SynonymFragment();
        fragment.setTitle("同义词");
        fragment.setContentView(R.layout.fragment_bing_syonym);
        return fragment;

    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        initRecyclerView();

    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void initVariables() {

    }

    // Synonyms are loaded lazily the first time the page becomes visible
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Relies on presenter having been set earlier, since it is used here without a check. The
        // flag is set before the call, so at most one request is made per instance.
        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;
            presenter.onloadSynonym();
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Declares that adapter content changes do not change the list's own size, so the list
        // need not lay itself out again for them.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void setSynonymListAdapter(List<SynonymItem> itemList) {
        // A new adapter is built on every call, replacing any previous one, and it gets the
        // presenter for row interactions.
        recyclerView.setAdapter(new SynonymListAdapter(getContext(), itemList, presenter));

    }

    @Override
    public void setPresenter(BingContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
