/*
 * Shows the common-mistakes page as a vertical list. ButterKnife binding assigns listMistakes,
 * initViews sets up its layout, and the presenter fills it by calling setMistakesListAdapter.
 * setPresenter must be called before the page first becomes visible, because setUserVisibleHint
 * then asks the presenter for the data once. Unlike the dual-explanation page, the adapter built
 * here does not receive the presenter.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.mistakes;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.dictCn.DictCnContract;
import com.valdenix.dict.module.dict.en.dictCn.items.mistakes.adapter.MistakesItem;
import com.valdenix.dict.module.dict.en.dictCn.items.mistakes.adapter.MistakesListAdapter;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class MistakesFragment extends BaseFragment implements DictCnContract.MistakesView {

    @BindView(R.id.list_dictCn_mistakes) BaseRecyclerView listMistakes;
    /**
     * Set through setPresenter and used only to request this page's data.
     */
    DictCnContract.Presenter presenter;

    /**
     * Never reset, so the load request is sent at most once per fragment instance.
     */
    private boolean isLoaded;

    public MistakesFragment() {}

    public static MistakesFragment newInstance() {
        MistakesFragment fragment = new MistakesFragment();
        fragment.setTitle("常见错误");
        fragment.setContentView(R.layout.fragment_dict_cn_mistakes);
        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initUsageList();
    }

    @Override
    public void initVariables() {}

    @Override
    public void handleEvents() {}

    @Override
    public void onLoadData() {}

    @Override
    public void setPresenter(DictCnContract.Presenter presenter) {
        this.presenter = presenter;
    }

    // Loads the data only the first time the page becomes visible
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;
            // Throws NullPointerException if setPresenter has not been called yet.
            presenter.onloadMistakes();
        }
    }

    private void initUsageList() {
        listMistakes.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Lets RecyclerView skip re-measuring itself when the adapter's contents change.
        listMistakes.setHasFixedSize(true);
    }

    @Override
    public void setMistakesListAdapter(List<MistakesItem> mistakesItems) {
        // Each call builds a new adapter from only the context and items, replacing whatever the
        // list showed before.
        listMistakes.setAdapter(new MistakesListAdapter(getContext(), mistakesItems));
    }
}
