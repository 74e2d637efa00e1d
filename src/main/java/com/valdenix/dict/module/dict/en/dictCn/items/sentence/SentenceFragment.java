/*
 * Shows the example-sentence list and loads it lazily on the first time the fragment becomes
 * visible. newInstance sets the tab title and layout, and initViews sets up a vertical layout
 * manager. The first visible change asks the presenter for data through onloadSentence. The
 * presenter then delivers the rows through setSentenceListAdapter, which installs a new
 * SentenceListAdapter. setPresenter must be called before the fragment is first shown, because the
 * load request needs the presenter.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.sentence;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.dictCn.DictCnContract;
import com.valdenix.dict.module.dict.en.dictCn.items.sentence.adapter.SentenceItem;
import com.valdenix.dict.module.dict.en.dictCn.items.sentence.adapter.SentenceListAdapter;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class SentenceFragment extends BaseFragment implements DictCnContract.SentenceView{
    @BindView(R.id.list_dictCn_sentence)
    BaseRecyclerView listSentence;

    DictCnContract.Presenter presenter;
    /**
     * Flipped to true before the load request, so switching pages back and forth never repeats the
     * request for this instance.
     */
    private boolean isLoaded;//用于懒加载

    public static SentenceFragment newInstance(){
        SentenceFragment sentenceFragment = new SentenceFragment();
        sentenceFragment.setTitle("例句");
        sentenceFragment.setContentView(R.layout.fragment_dict_cn_sentence);
        return sentenceFragment;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initSentenceList();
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
        // Hidden notifications are ignored; only the first visible one starts loading.
        if (isVisibleToUser){
            if (!isLoaded){
                isLoaded = true;
                presenter.onloadSentence();
            }
        }
    }

    public void initSentenceList(){
        listSentence.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        // Lets the RecyclerView skip re-measuring itself when the adapter's contents change.
        listSentence.setHasFixedSize(true);
    }

    @Override
    public void setSentenceListAdapter(List<SentenceItem> sentenceItemsList){
        // Each delivery builds a new adapter that replaces the old one. The presenter is passed
        // along so that list rows can call back into it.
        SentenceListAdapter sentenceListAdapter = new SentenceListAdapter(getContext(),sentenceItemsList,presenter);
        listSentence.setAdapter(sentenceListAdapter);
    }
}
