/*
 * Fragment page that shows a phrase list in a BaseRecyclerView and loads its data lazily through
 * the presenter. initViews sets up a vertical layout manager. The first time the page becomes
 * visible to the user, it asks the presenter to load. setOftenPhraseListAdapter then installs an
 * adapter for whatever items it receives.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.oftenPhrase;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.dictCn.DictCnContract;
import com.valdenix.dict.module.dict.en.dictCn.items.oftenPhrase.adapter.OftenPhraseAdapter;
import com.valdenix.dict.module.dict.en.dictCn.items.oftenPhrase.adapter.OftenPhraseItem;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class OftenPhraseFragment extends BaseFragment implements DictCnContract.OftenPhraseView {
    @BindView(R.id.list_dictCn_oftenPhrase)
    BaseRecyclerView listOftenPhrase;

    DictCnContract.Presenter presenter;

    /**
     * Set on the first visible hint, so the load request is sent at most once per fragment
     * instance, even when the page is shown again.
     */
    private boolean isLoaded = false;

    public static OftenPhraseFragment newInstance() {
        final OftenPhraseFragment oftenPhraseFragment = new OftenPhraseFragment();

        oftenPhraseFragment.setTitle("常用短语");
        oftenPhraseFragment.setContentView(R.layout.fragment_dict_cn_often_phrase);

        return oftenPhraseFragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initOftenPhraseList();
    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void initVariables() {
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void setPresenter(DictCnContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;

            // setPresenter must have run before the page becomes visible.
            presenter.onloadOftenPhrase();
        }
    }

    private void initOftenPhraseList() {
        listOftenPhrase.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        listOftenPhrase.setHasFixedSize(true);
    }

    @Override
    public void setOftenPhraseListAdapter(List<OftenPhraseItem> oftenPhraseItems) {
        // Each call installs a new adapter, replacing any earlier list. It passes the presenter
        // along so taps on words in a sentence reach it.
        listOftenPhrase.setAdapter(new OftenPhraseAdapter(getContext(), oftenPhraseItems, presenter));
    }
}
