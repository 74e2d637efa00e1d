/*
 * Shows the usage rows for one dictionary tab as a vertical list. newInstance sets the tab title
 * and layout. setPresenter must run before the page is first shown, because the first visible call
 * to setUserVisibleHint asks that presenter to load usage data. The presenter returns the rows
 * through setUsageListAdapter, which wraps them in a new UsageListAdapter.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.usage;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.dictCn.DictCnContract;
import com.valdenix.dict.module.dict.en.dictCn.items.usage.adapter.UsageItem;
import com.valdenix.dict.module.dict.en.dictCn.items.usage.adapter.UsageListAdapter;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class UsageFragment extends BaseFragment implements DictCnContract.UsageView {

    @BindView(R.id.list_dictCn_usage)
    BaseRecyclerView listUsage;

    DictCnContract.Presenter presenter;

    /**
     * Guards the one-time load: it is set before the presenter call, so later visibility changes
     * never request usage data again.
     */
    private boolean isLoaded;

    public static UsageFragment newInstance(){
       UsageFragment fragment=new UsageFragment();
       fragment.setTitle("词语用法");
       fragment.setContentView(R.layout.fragment_dict_cn_usage);
       return fragment;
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
     this.presenter=presenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the page is visible and nothing has been requested yet, e.g. visible
        // true with isLoaded false calls onloadUsage once; later visibility changes, shown or
        // hidden, do nothing.
        if(isVisibleToUser&&!isLoaded){
            isLoaded=true;
            presenter.onloadUsage();
        }
    }

    private void initUsageList() {
        listUsage.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        // Declares that the list's own size does not depend on adapter contents, so changes to the
        // adapter need not re-measure the list.
        listUsage.setHasFixedSize(true);
    }

    @Override
    public void setUsageListAdapter(List<UsageItem> usageItem) {
      // Each call replaces the whole adapter, so the list shows exactly the latest rows passed in.
      listUsage.setAdapter(new UsageListAdapter(getContext(),usageItem));
    }

    @Override
    public void onLoadData() {

    }
}
