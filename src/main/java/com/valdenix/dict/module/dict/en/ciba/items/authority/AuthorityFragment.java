/*
 * Hosts a page that lists authority example sentences once the presenter supplies them.
 * newInstance sets the page title and layout, and initViews sets up the list and hides it. The
 * first time the page becomes visible to the user, setUserVisibleHint asks the presenter to load.
 * The presenter then calls setAuthorityListAdapter, which installs an adapter and shows the list.
 */
package com.valdenix.dict.module.dict.en.ciba.items.authority;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.ciba.CibaContract;
import com.valdenix.dict.module.dict.en.ciba.items.authority.adapter.AuthorityItem;
import com.valdenix.dict.module.dict.en.ciba.items.authority.adapter.AuthorityListAdapter;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class AuthorityFragment extends BaseFragment implements CibaContract.AuthorityView {
    CibaContract.Presenter presenter;
    @BindView(R.id.list_ciba_authority)
    BaseRecyclerView recyclerView;

    /**
     * Set on the first visible event, so swiping back to this page later does not load again.
     */
    private boolean isLoaded;

    public AuthorityFragment() {
    }

    public static AuthorityFragment newInstance() {
        AuthorityFragment fragment = new AuthorityFragment();
        fragment.setTitle("权威例句");
        fragment.setContentView(R.layout.fragment_ciba_authority);
        return fragment;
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
        this.presenter =presenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // presenter must already be set through setPresenter when the page is first shown, because
        // the load request goes through it.
        if (isVisibleToUser && !isLoaded){
            isLoaded = true;
            presenter.onlaodAuthority();
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // The list stays hidden until setAuthorityListAdapter supplies rows, so no empty list
        // appears before data arrives.
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void setAuthorityListAdapter(List<AuthorityItem> authorityItemList) {
        // Each call builds a new adapter over the given list instead of updating the previous one,
        // then makes the list visible.
        AuthorityListAdapter adapter = new AuthorityListAdapter(getContext(),authorityItemList,presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
    }
}
