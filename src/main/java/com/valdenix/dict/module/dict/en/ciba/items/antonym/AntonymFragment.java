/*
 * Shows the antonyms of the current word as a vertical list and loads them only once, when the
 * page first becomes visible. newInstance sets the tab title and layout, and initViews configures
 * the recycler view. The first visible call of setUserVisibleHint asks the presenter for antonym
 * data. setAntonymListAdapter installs an AntonymListAdapter over the list it receives.
 * setPresenter must run before the page is shown, because the presenter is used without a null
 * check.
 */
package com.valdenix.dict.module.dict.en.ciba.items.antonym;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.ciba.CibaContract;
import com.valdenix.dict.module.dict.en.ciba.items.antonym.adapter.AntonymListAdapter;
import com.valdenix.dict.module.dict.en.ciba.items.antonym.adapter.item.AntonymItem;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class AntonymFragment extends BaseFragment implements CibaContract.AntonymView {
    @BindView(R.id.list_ciba_antonym)
    BaseRecyclerView recyclerView;
    CibaContract.Presenter presenter;
    /**
     * Flipped before the presenter call, so showing the page again never repeats the request.
     */
    private boolean isLoaded;

    public AntonymFragment() {
    }

    /**
     * No arguments Bundle is used; title and layout live on the instance, so this factory is the
     * way to get a configured fragment.
     */
    public static AntonymFragment newInstance() {
        AntonymFragment fragment = new AntonymFragment();
        fragment.setTitle("反义词");
        fragment.setContentView(R.layout.fragment_ciba_antonym);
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
        // Both conditions are needed: hidden pages do not load, and a page already loaded does not
        // load again.
        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;
            presenter.onloadAntonym();
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list size does not depend on its contents, which lets RecyclerView skip relayout of
        // the list itself on item changes.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void setAntonymListAdapter(List<AntonymItem> antonymItems) {
        // Each call replaces the adapter with a new one over the given list and passes the
        // presenter on to the rows.
        recyclerView.setAdapter(new AntonymListAdapter(getContext(), antonymItems, presenter));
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
