/*
 * Shows a word's related-word list for the Youdao dictionary page inside a card that starts
 * hidden. initViews hides the card and sets up the list. The first time the fragment becomes
 * visible with no adapter yet, it asks the presenter to load. setRelatWordListAdapter fills the
 * list and showRelatWordCard reveals the card. The presenter must be supplied through setPresenter
 * before the fragment becomes visible, and it is also handed to the adapter for word taps.
 */
package com.valdenix.dict.module.dict.en.youdao.items.relatWord;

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
import com.valdenix.dict.module.dict.en.youdao.items.relatWord.adapter.RelatWordItem;
import com.valdenix.dict.module.dict.en.youdao.items.relatWord.adapter.RelatWordListAdapter;

import java.util.List;

/**
 * 有道词典-同根词-碎片
 */
public class RelatWordFragment extends BaseFragment implements YoudaoContract.RelatWordView {
    @BindView(R.id.card_youdao_relatWord)
    CardView cardView;
    @BindView(R.id.list_youdao_relatWord)
    RecyclerView recyclerView;

    YoudaoContract.Presenter presenter;

    /**
     * Returns a fragment with its layout and tab title set; callers must still pass the presenter
     * through setPresenter.
     */
    public static RelatWordFragment newInstance() {

        RelatWordFragment fragment = new RelatWordFragment();
        fragment.setContentView(R.layout.fragment_youdao_relat_word);
        fragment.setTitle("同根词");

        return fragment;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initCardView();
        initRecyclerView();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only once: after setRelatWordListAdapter has installed an adapter, later
        // visibility changes skip the presenter call. Both recyclerView and presenter must already
        // be set when this runs with true.
        if (isVisibleToUser && recyclerView.getAdapter() == null) {
            presenter.onloadRelatWord();
        }
    }

    private void initCardView() {
        // Hidden by default; only showRelatWordCard makes the card visible.
        cardView.setVisibility(View.GONE);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Lets the enclosing scroll container handle scrolling instead of the list scrolling on
        // its own.
        recyclerView.setNestedScrollingEnabled(false);
        // Tells RecyclerView that content changes do not change its own size, so it can skip a
        // full re-layout.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void setRelatWordListAdapter(List<RelatWordItem> relatWordItemList) {
        // Replaces any earlier adapter; passing the presenter lets each row forward word taps to
        // it.
        recyclerView.setAdapter(new RelatWordListAdapter(getContext(), relatWordItemList, presenter));
    }

    @Override
    public void showRelatWordCard() {
        cardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void setPresenter(YoudaoContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
