/*
 * A card holding a word-discrimination list for the Youdao dictionary pane. The card starts
 * hidden. The first time the fragment becomes visible with no adapter attached, it asks the
 * presenter to load the data. The presenter then calls setDiscriminateListAdapter to fill the list
 * and showDiscriminateCard to reveal it. setPresenter must be called before the fragment is made
 * visible, because the visibility hook calls the presenter.
 */
package com.valdenix.dict.module.dict.en.youdao.items.discriminate;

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
import com.valdenix.dict.module.dict.en.youdao.items.discriminate.adapter.DiscriminateItem;
import com.valdenix.dict.module.dict.en.youdao.items.discriminate.adapter.DiscriminateListAdapter;

import java.util.List;

public class DiscriminateFragment extends BaseFragment implements YoudaoContract.DiscriminateView{
    

    @BindView(R.id.card_youdao_discriminate)
    CardView cardView;

    @BindView(R.id.list_youdao_discriminate)
    RecyclerView recyclerView;
    
    
  
    
    

    YoudaoContract.Presenter presenter;

    public static DiscriminateFragment newInstance() {
        DiscriminateFragment fragment = new DiscriminateFragment();
        fragment.setContentView(R.layout.fragment_youdao_discriminate);
        fragment.setTitle("词语辨析");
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
        initCardView();

        initRecyclerView();



    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // Having no adapter stands in for "not loaded yet". Once the presenter attaches one,
            // later visibility changes do not load again. Until that callback arrives, each
            // visible hint repeats the request.
            if(recyclerView.getAdapter()==null){
                presenter.onloadDiscriminate();
            }
        }
    }



    private void initCardView() {

        // The card stays hidden until showDiscriminateCard runs, so an empty card never shows
        // before data arrives.
        cardView.setVisibility(View.GONE);

    }

 

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The list does not take part in nested scrolling, and fixed size tells RecyclerView that
        // content changes do not alter its own size, so it can skip relayout.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void setPresenter(YoudaoContract.Presenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void setDiscriminateListAdapter(List<DiscriminateItem> discriminateItemList) {

        // Each call builds a new adapter and replaces any earlier list. The attached adapter also
        // stops further loads in setUserVisibleHint.
        recyclerView.setAdapter(new DiscriminateListAdapter(getContext(),discriminateItemList,presenter));

    }

    @Override
    public void showDiscriminateCard() {
        cardView.setVisibility(View.VISIBLE);
    }
}
