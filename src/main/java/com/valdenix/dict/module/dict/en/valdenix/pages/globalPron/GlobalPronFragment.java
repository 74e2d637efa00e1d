/*
 * Shows a word and its list of global pronunciations inside a card that stays hidden until the
 * presenter supplies data. newInstance sets the layout and title. initViews configures the list,
 * hides the card and, if the page is already visible and has a presenter, asks it to load.
 * setUserVisibleHint makes the same request when the page becomes visible, but only once views
 * exist and no adapter has been set. The presenter arrives through setPresenter and answers
 * through setWord and setGlobalPronList.
 */
package com.valdenix.dict.module.dict.en.valdenix.pages.globalPron;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.valdenix.ValdenixEnContract;
import com.valdenix.dict.module.dict.en.valdenix.pages.globalPron.adapter.GlobalPronItem;
import com.valdenix.dict.module.dict.en.valdenix.pages.globalPron.adapter.GlobalPronListAdapter;

import java.util.List;

public class GlobalPronFragment extends BaseFragment implements ValdenixEnContract.GlobalPronView {

    @BindView(R.id.card_valdenix_global_pron)
    CardView cardView;
    @BindView(R.id.list_valdenix_global_pron)
    RecyclerView recyclerView;
    @BindView(R.id.tv_valdenix_global_pron_word)
    TextView tvWord;

    ValdenixEnContract.Presenter presenter;

    public static GlobalPronFragment newInstance() {
        GlobalPronFragment fragment = new GlobalPronFragment();
        fragment.setContentView(R.layout.fragment_valdenix_en_global_pron);
        fragment.setTitle("全球发音");
        return fragment;
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initRecyclerView();
        // setUserVisibleHint skips loading while recyclerView is still unbound, so a fragment that
        // is already visible when its views are created loads here instead.
        if (getUserVisibleHint() && presenter != null) {
            presenter.onloadGlobalPron();
        }
    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // A null adapter means no list has been delivered yet. This waits for the views and
            // also stops repeated visibility changes from reloading.
            if (recyclerView != null && presenter != null && recyclerView.getAdapter() == null) {
                presenter.onloadGlobalPron();
            }
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // The card starts hidden; setGlobalPronList is what makes it visible.
        cardView.setVisibility(View.GONE);
    }

    @Override
    public void setWord(String word) {
        tvWord.setText(word);
    }

    @Override
    public void setGlobalPronList(List<GlobalPronItem> globalPronList) {
        // Each call installs a fresh adapter over the given list. The non-null adapter then tells
        // setUserVisibleHint that the data has loaded.
        recyclerView.setAdapter(new GlobalPronListAdapter(getContext(), globalPronList));
        cardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter(ValdenixEnContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
