/*
 * A list of original-sound example sentences for the Youdao pane. The first time the fragment
 * becomes visible, it asks the presenter to load the sentences. The presenter answers through
 * setOriginalSoundListAdapter, which attaches the adapter and makes the list visible. setPresenter
 * must come first, because the visibility hook calls the presenter.
 */
package com.valdenix.dict.module.dict.en.youdao.items.originalSound;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.youdao.YoudaoContract;
import com.valdenix.dict.module.dict.en.youdao.items.originalSound.adapter.OriginalSoundItem;
import com.valdenix.dict.module.dict.en.youdao.items.originalSound.adapter.OriginalSoundListAdapter;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class OriginalSoundFragment extends BaseFragment implements YoudaoContract.OriginalSoundView{
    


    @BindView(R.id.list_youdao_originaSound)
    BaseRecyclerView recyclerView;
    
    
  
    

    YoudaoContract.Presenter persenter;

    public static OriginalSoundFragment newInstance() {
        OriginalSoundFragment fragment = new OriginalSoundFragment();
        fragment.setContentView(R.layout.fragment_youdao_original_sound);
        fragment.setTitle("原声例句");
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

    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // The flag is set before the request, so repeated visible hints never load again, even
            // while the first result is still pending. Nothing resets it, so this fragment never
            // retries a load.
            if(!isLoaded){
                isLoaded=true;
                persenter.onlaodOriginalSound();
            }
        }
    }

    /**
     * Changed only in setUserVisibleHint, and it starts false for each new fragment instance.
     */
    boolean isLoaded=false;

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());


    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void setPresenter(YoudaoContract.Presenter presenter) {
        this.persenter=presenter;
    }

    @Override
    public void setOriginalSoundListAdapter(List<OriginalSoundItem> originalSoundItemList) {

        // The adapter shares the presenter so that rows can report word taps and read the searched
        // word for highlighting.
        recyclerView.setAdapter(new OriginalSoundListAdapter(getContext(),originalSoundItemList,persenter));
        // The list is shown only after it has an adapter.
        recyclerView.setVisibility(View.VISIBLE);
    }
}
