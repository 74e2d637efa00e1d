/*
 * Shows a dictionary entry's Japanese–Chinese senses as a vertical list and asks the presenter for
 * them only once, the first time the page becomes visible. initVariables creates the item list and
 * the SimpleRVHelper, and initViews then wires them to the RecyclerView. getExpJCItems hands out
 * that same live list, so entries a caller adds to it appear on screen after updateExpJCList calls
 * rvHelper.update.
 */
package com.valdenix.dict.module.dict.jp.valdenix.pages.expJC;

import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.jp.valdenix.ValdenixJpContract;
import com.valdenix.dict.module.dict.jp.valdenix.pages.expJC.holders.ExpJCViewHolder;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.SimpleRVHelper;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ExpJCFragment extends BaseFragment implements ValdenixJpContract.ExpJCView {
    @BindView(R.id.list_valdenix_jp_jcdict)
    BaseRecyclerView recyclerView;
    private ValdenixJpContract.Presenter persenter;
    /**
     * Set once the presenter has been asked for data, so later visibility changes of the same
     * instance don't trigger another load.
     */
    private boolean isLoaded;
    //数据
    private List<BaseItem> items;
    //列表适配器
    private SimpleRVHelper rvHelper;

    public static ExpJCFragment newInstance() {
        ExpJCFragment fragment = new ExpJCFragment();
        fragment.setTitle("日汉双解");
        fragment.setContentView(R.layout.fragment_valdenix_jp_expjc);
        return fragment;
    }

    @Override
    public void initVariables() {
        items = new ArrayList<>();
        // Both objects must exist before initRecyclerView runs, because it hands them to the list.
        rvHelper = new SimpleRVHelper(getContext());
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initRecyclerView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter must already be set through setPresenter before the page first becomes
        // visible, since it is called here.
        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;
            persenter.onloadExpJC();
        }
    }

    @Override
    public void setPresenter(ValdenixJpContract.Presenter persenter) {
        this.persenter = persenter;
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        recyclerView.initLinear(1);
        // Each row gets an ExpJCViewHolder whatever the viewType is, and the holder receives the
        // same items list that it later reads its bound item from.
        rvHelper.items(items)
                .target(recyclerView)
                .onCreateHolder((ViewGroup parent, int viewType) -> ExpJCViewHolder.create(parent, items))
                .apply();
    }

    @Override
    public void updateExpJCList() {
        rvHelper.update();
    }

    @Override
    public List<BaseItem> getExpJCItems() {
        // Returns the live list rather than a copy, so changes made through it show up on the next
        // updateExpJCList.
        return items;
    }
}
