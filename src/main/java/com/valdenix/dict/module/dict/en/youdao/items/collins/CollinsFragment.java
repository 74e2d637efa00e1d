/*
 * Shows the Collins dictionary entries for the current word as a vertical list that is loaded only
 * when the page is first shown to the user. setPresenter must be called before the fragment first
 * becomes visible, because setUserVisibleHint calls the presenter directly. On the first visible
 * hint the fragment calls presenter.onloadCollins once. The CollinsView callback
 * setCollinsListAdapter then installs a new CollinsListAdapter and shows the list, which initViews
 * had hidden.
 */
package com.valdenix.dict.module.dict.en.youdao.items.collins;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.youdao.YoudaoContract;
import com.valdenix.dict.module.dict.en.youdao.items.collins.adapter.CollinsItem;
import com.valdenix.dict.module.dict.en.youdao.items.collins.adapter.CollinsListAdapter;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class CollinsFragment extends BaseFragment implements YoudaoContract.CollinsView {
    /**
     * Set on the first visible hint and never reset here, so onloadCollins runs at most once for
     * each fragment instance, even though the hint fires on every page switch.
     */
    boolean isLoaded;
    YoudaoContract.Presenter persenter;

    @BindView(R.id.list_youdao_collins)
    BaseRecyclerView recyclerView;

    public static CollinsFragment newInstance() {
        CollinsFragment fragment = new CollinsFragment();
        fragment.setContentView(R.layout.fragment_youdao_collins);
        fragment.setTitle("柯林斯英汉词典");
        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initRecyclerView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both checks are needed: hints that arrive while the page is hidden, and any visible hint
        // after the first, must not trigger another load.
        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;
            persenter.onloadCollins();
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // The list stays hidden until setCollinsListAdapter supplies data, so an empty list is not
        // shown before loading finishes.
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void setCollinsListAdapter(List<CollinsItem> collinsItemList) {
        // Each call replaces the adapter instead of updating it. The presenter is handed down so
        // that the nested explanation rows can forward word taps and read the looked-up word.
        recyclerView.setAdapter(new CollinsListAdapter(getContext(), collinsItemList, persenter));
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void setPresenter(YoudaoContract.Presenter presenter) {
        persenter = presenter;
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void handleEvents() {

    }
}
