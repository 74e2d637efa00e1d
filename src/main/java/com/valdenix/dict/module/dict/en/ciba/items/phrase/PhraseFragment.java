/*
 * Lazily shows a tab of phrase collocations. The factory fixes the tab's title and layout, and
 * initViews prepares the list. The first time the tab becomes visible, it asks the presenter to
 * load the phrases, and it does this only once. The phrase list comes back through
 * setPhraseListAdapter, which wraps it in a PhraseListAdapter that shares the same presenter.
 */
package com.valdenix.dict.module.dict.en.ciba.items.phrase;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.ciba.CibaContract;
import com.valdenix.dict.module.dict.en.ciba.items.phrase.adapter.PhraseListAdapter;
import com.valdenix.dict.module.dict.en.ciba.items.phrase.adapter.item.PhraseItem;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class PhraseFragment extends BaseFragment implements CibaContract.PhraseView {


    CibaContract.Presenter presenter;
    @BindView(R.id.list_ciba_phrase)
    BaseRecyclerView recyclerView;

    /**
     * Guards the one-time load. Nothing here resets it, so hiding and reshowing the tab does not
     * ask the presenter again.
     */
    private boolean isLoaded;

    /**
     * 获取词组搭配Fragment
     *
     * @return 词组搭配Fragment
     */
    public static PhraseFragment newInstance() {
        PhraseFragment fragment = new PhraseFragment();
        fragment.setTitle("词组搭配");
        fragment.setContentView(R.layout.fragment_ciba_phrase);
        return fragment;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews(Bundle state) {
        initRecyclerView();
    }

    @Override
    public void onLoadData() {
    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void setPresenter(CibaContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setPresenter must have run before the tab first becomes visible, or this call
        // dereferences a null presenter.
        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;
            presenter.onloadPhrase();
        }
    }

    private void initRecyclerView() {
        //Initialize Recycler View
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list's own size does not depend on its contents, which lets RecyclerView skip full
        // layout passes when items change.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void setPhraseListAdapter(List<PhraseItem> phraseItems) {
        PhraseListAdapter adapter = new PhraseListAdapter(getContext(), phraseItems, presenter);
        recyclerView.setAdapter(adapter);
    }
}
