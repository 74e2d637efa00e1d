/*
 * Page listing synonyms and antonyms for the current entry. newInstance sets its title and layout,
 * and initViews gives the list a vertical layout manager. The presenter is asked for the data only
 * the first time the page is shown to the user. setSynonAndAntonListAdapter then puts the received
 * items on screen. setPresenter must run before the page becomes visible, because the visibility
 * hook calls the presenter.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.synonAndAnton;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.dictCn.DictCnContract;
import com.valdenix.dict.module.dict.en.dictCn.items.synonAndAnton.adapter.SynonAndAntonItem;
import com.valdenix.dict.module.dict.en.dictCn.items.synonAndAnton.adapter.SynonAndAntonListAdapter;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

/**
 * @Function: 近/反义词
 */

public class SynonAndAntonFragment extends BaseFragment implements DictCnContract.SynonAndAntonView {

    @BindView(R.id.list_dictCn_synonAndAnton)
    BaseRecyclerView listSynonAndAnton;

    DictCnContract.Presenter presenter;
    /**
     * Instance state, so a recreated fragment starts false and requests the data again.
     */
    private boolean isLoaded;

    public static SynonAndAntonFragment newInstance() {
        SynonAndAntonFragment synonAndAntonFragment = new SynonAndAntonFragment();
        synonAndAntonFragment.setTitle("近反义词");
        synonAndAntonFragment.setContentView(R.layout.fragment_dict_cn_synon_and_anton);
        return synonAndAntonFragment;
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initUsageList();
    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void setPresenter(DictCnContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first visible hint triggers a request; later show and hide changes skip it.
        if(isVisibleToUser && !isLoaded) {
            isLoaded = true;
            presenter.onloadSynonAndAnton();
        }
    }

    private void initUsageList() {
        listSynonAndAnton.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The list's own size does not depend on its contents, so RecyclerView can skip
        // re-measuring itself when items change.
        listSynonAndAnton.setHasFixedSize(true);
    }

    @Override
    public void setSynonAndAntonListAdapter(List<SynonAndAntonItem> synonAndAntonItems) {
        // Every call builds a new adapter and replaces any earlier one rather than updating it.
        listSynonAndAnton.setAdapter(new SynonAndAntonListAdapter(getContext(), synonAndAntonItems, presenter));
    }
}
