/*
 * Shows a vertical list of common sentence patterns and loads it lazily, only the first time the
 * fragment becomes visible to the user. newInstance sets the tab title and layout, and initViews
 * sets up the list's layout manager. Showing the fragment asks the presenter to load the data
 * through onloadOftenSentence. The presenter then hands the rows back through
 * setOftenSentenceListAdapter. setPresenter must run before the fragment is first shown, because
 * the load request goes through that field.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.oftenSentence;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.dictCn.DictCnContract;
import com.valdenix.dict.module.dict.en.dictCn.items.oftenSentence.adapter.OftenSentenceItem;
import com.valdenix.dict.module.dict.en.dictCn.items.oftenSentence.adapter.OftenceSentenceListAdapter;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class OftenSentenceFragment extends BaseFragment implements DictCnContract.OftenSentenceView{
    @BindView(R.id.list_dictCn_oftenSentence)
    BaseRecyclerView listOftenSentence;

    DictCnContract.Presenter presenter;
    /**
     * Set just before the load request, so the request is made at most once per fragment instance,
     * however often the pager toggles visibility.
     */
    private boolean isLoaded;//用于懒加载

    /**
     * Title and layout are stored on the new instance before it is returned, so callers get a
     * fragment that is already configured.
     */
    public static OftenSentenceFragment newInstance(){
        OftenSentenceFragment oftenSentenceFragment = new OftenSentenceFragment();
        oftenSentenceFragment.setTitle("常见句型");
        oftenSentenceFragment.setContentView(R.layout.fragment_dict_cn_often_sentence);
        return oftenSentenceFragment;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initOftenSentence();
    }

    @Override
    public void handleEvents() {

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
        // A visible-to-hidden change does nothing, and only the first visible change with isLoaded
        // still false starts a load.
        if (isVisibleToUser){
            if (!isLoaded){
                isLoaded = true;
                presenter.onloadOftenSentence();
            }
        }
    }

    public void initOftenSentence(){
        // Rows are stacked top to bottom in normal order, because the last argument turns off
        // reverse layout.
        listOftenSentence.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        // Tells the RecyclerView that adapter changes never alter its own size, so it can skip
        // re-measuring itself when items change.
        listOftenSentence.setHasFixedSize(true);
    }

    @Override
    public void setOftenSentenceListAdapter(List<OftenSentenceItem> oftenSentenceItems){
        // A new adapter replaces any earlier one on each call. The presenter is passed in so that
        // word taps inside rows reach it.
        OftenceSentenceListAdapter oftenceSentenceListAdapter = new OftenceSentenceListAdapter(getContext(),oftenSentenceItems,presenter);
        listOftenSentence.setAdapter(oftenceSentenceListAdapter);
    }
}
