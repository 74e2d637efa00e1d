/*
 * Shows a word's antonym entries in a vertical list and asks the presenter for them the first time
 * the fragment becomes visible to the user. The presenter arrives through setPresenter and has to
 * be set before that visibility callback runs. The presenter answers by calling
 * setAynonymListAdapter with the items, which builds a fresh adapter. That adapter shares the same
 * presenter, so word taps inside the rows reach it.
 */
package com.valdenix.dict.module.dict.en.bing.items.antonym;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.bing.BingContract;
import com.valdenix.dict.module.dict.en.bing.items.antonym.adapter.AynonymItem;
import com.valdenix.dict.module.dict.en.bing.items.antonym.adapter.AynonymListAdapter;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class AntonymFragment extends BaseFragment implements BingContract.AntonymView {
    private BingContract.Presenter presenter;
    private boolean isLoaded; // 是否已加载反义词数据
    @BindView(R.id.list_bing_aynonym)
    BaseRecyclerView recyclerView;

    public static AntonymFragment newInstance() {
        AntonymFragment fragment = new AntonymFragment();
        fragment.setTitle("反义词");
        fragment.setContentView(R.layout.fragment_bing_antonym);
        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initRecyclerView();
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isLoaded flag makes the load run once per fragment instance, even when visibility
        // toggles many times, for example when the user swipes away from this page and back.
        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;
            presenter.onloadAynonym();
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Fixed size tells the RecyclerView that changes to the adapter's contents don't change
        // its own size, so it skips re-measuring itself for them.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void setAynonymListAdapter(List<AynonymItem> itemList) {
        recyclerView.setAdapter(new AynonymListAdapter(getContext(), itemList, presenter));
    }

    @Override
    public void setPresenter(BingContract.Presenter presenter) {
        this.presenter = presenter;
    }

}
