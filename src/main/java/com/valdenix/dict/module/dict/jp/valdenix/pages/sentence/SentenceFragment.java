/*
 * Lists example sentences for an entry and asks the presenter for them only once, the first time
 * the page becomes visible. initVariables creates the item list and the SimpleRVHelper, and
 * initViews attaches them to the RecyclerView with SentenceViewHolder rows. getSentenceItems
 * returns that same live list, so entries a caller adds to it appear after updateSentenceList
 * calls rvHelper.update.
 */
package com.valdenix.dict.module.dict.jp.valdenix.pages.sentence;

import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.jp.valdenix.ValdenixJpContract;
import com.valdenix.dict.module.dict.jp.valdenix.pages.sentence.holders.SentenceViewHolder;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.SimpleRVHelper;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SentenceFragment extends BaseFragment implements ValdenixJpContract.SentenceView {
    @BindView(R.id.list_valdenix_jp_sentence)
    BaseRecyclerView recyclerView;
    private ValdenixJpContract.Presenter persenter;
    /**
     * Set on the first visible call so the presenter is asked for sentences only once per
     * instance.
     */
    private boolean isLoaded;
    //数据
    private List<BaseItem> items;
    //列表适配器
    private SimpleRVHelper rvHelper;

    public static SentenceFragment newInstance() {
        SentenceFragment fragment = new SentenceFragment();
        fragment.setTitle("例句");
        fragment.setContentView(R.layout.fragment_valdenix_jp_sentence);
        return fragment;
    }

    @Override
    public void initVariables() {
        items = new ArrayList<>();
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
        recyclerView.initLinear(1);
        // Uses the items and rvHelper from initVariables, so that method must run first. Every row
        // is a SentenceViewHolder that reads its item from this shared list.
        rvHelper.target(recyclerView)
                .items(items)
                .onCreateHolder((ViewGroup parent, int viewType) -> SentenceViewHolder.create(parent, items))
                .apply();
    }

    @Override
    public void setPresenter(ValdenixJpContract.Presenter persenter) {
        this.persenter = persenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requires setPresenter to have been called before the page first becomes visible, since
        // the presenter is used here.
        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;
            persenter.onloadSentence();
        }
    }

    @Override
    public void updateSentenceList() {
        rvHelper.update();
    }

    @Override
    public List<BaseItem> getSentenceItems() {
        // Returns the live list, not a copy.
        return items;
    }
}
