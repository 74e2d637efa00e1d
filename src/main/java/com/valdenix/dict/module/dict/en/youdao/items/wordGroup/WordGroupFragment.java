/*
 * Shows the phrase list for a looked-up word inside a card that starts hidden. The presenter
 * arrives through setPresenter, and the fragment asks it for data with onloadWordGroup. It answers
 * by calling setWordGroupListAdapter with the rows and showWordGroupCard to reveal the card. The
 * load is requested from initViews or setUserVisibleHint, whichever first finds both the views
 * built and the page visible. An adapter already on the list stops any further request.
 */
package com.valdenix.dict.module.dict.en.youdao.items.wordGroup;

import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.youdao.YoudaoContract;
import com.valdenix.dict.module.dict.en.youdao.items.wordGroup.adapter.WordGroupItem;
import com.valdenix.dict.module.dict.en.youdao.items.wordGroup.adapter.WordGroupListAdapter;

import java.util.List;

public class WordGroupFragment extends BaseFragment implements YoudaoContract.WordGroupView {
    @BindView(R.id.card_youdao_wordGroup)
    CardView cardView;
    @BindView(R.id.list_youdao_wordGroup)
    RecyclerView recyclerView;

    /**
     * Assigned only by setPresenter, and it must be set before either load path runs, since both
     * call it without a null check.
     */
    YoudaoContract.Presenter presenter;

    public static WordGroupFragment newInstance() {
        WordGroupFragment fragment = new WordGroupFragment();
        fragment.setTitle("词组短语");
        fragment.setContentView(R.layout.fragment_youdao_word_group);

        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initCardView();
        initRecyclerView();
        // Covers a page that is already visible when its views are built. An earlier
        // setUserVisibleHint(true) would have skipped loading because recyclerView was still null
        // then.
        if (getUserVisibleHint() && recyclerView.getAdapter() == null) {
            presenter.onloadWordGroup();
        }
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void initVariables() {

    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null recyclerView means the views are not bound yet, so initViews makes the request
        // later instead.
        if (isVisibleToUser && recyclerView != null) {
            if (recyclerView.getAdapter() == null) {
                presenter.onloadWordGroup();
            }
        }
    }

    private void initCardView() {
        // Stays hidden until showWordGroupCard is called.
        cardView.setVisibility(View.GONE);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list does not scroll on its own and moves with its scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void setWordGroupListAdapter(List<WordGroupItem> groupItemList) {
        // Each call builds a fresh adapter. Once one is set, later visibility changes no longer
        // trigger a load.
        recyclerView.setAdapter(new WordGroupListAdapter(getContext(), groupItemList, presenter));
    }

    @Override
    public void showWordGroupCard() {
        cardView.setVisibility(View.VISIBLE);
    }


    @Override
    public void setPresenter(YoudaoContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
