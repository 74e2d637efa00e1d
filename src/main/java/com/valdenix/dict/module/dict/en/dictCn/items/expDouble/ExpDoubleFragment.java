/*
 * Shows the dual-explanation page as a vertical list of Chinese and English definitions.
 * ButterKnife binding assigns listExpDouble, initViews sets up its layout, and the presenter later
 * fills it by calling setExpDoubleListAdapter. setPresenter must be called before the page first
 * becomes visible, because setUserVisibleHint then asks the presenter for the data once.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.expDouble;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.dictCn.DictCnContract;
import com.valdenix.dict.module.dict.en.dictCn.items.expDouble.adapter.ExpDoubleAdapter;
import com.valdenix.dict.module.dict.en.dictCn.items.expDouble.adapter.ExpDoubleItem;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

public class ExpDoubleFragment extends BaseFragment implements DictCnContract.ExpDoubleView {

    @BindView(R.id.list_dictCn_expDouble) BaseRecyclerView listExpDouble;
    /**
     * Set through setPresenter and also handed to every adapter this fragment creates, so word
     * clicks in the list reach the same presenter.
     */
    DictCnContract.Presenter presenter;

    /**
     * Starts false and is never reset, so the load request goes out at most once per fragment
     * instance, however often the page is shown again.
     */
    private boolean isLoaded;

    public ExpDoubleFragment() {}

    public static ExpDoubleFragment newInstance() {
        ExpDoubleFragment fragment = new ExpDoubleFragment();
        fragment.setTitle("双解释义");
        fragment.setContentView(R.layout.fragment_dict_cn_exp_double);
        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initExpDoubleList();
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
            // The presenter must already be set here, or this call throws NullPointerException.
            presenter.onloadExpDouble();
        }
    }

    private void initExpDoubleList() {
        listExpDouble.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Lets RecyclerView skip re-measuring itself when the adapter's contents change.
        listExpDouble.setHasFixedSize(true);
    }

    @Override
    public void setExpDoubleListAdapter(List<ExpDoubleItem> expDoubleItems) {
        // A new adapter is built on each call, so the previous list contents are replaced rather
        // than merged.
        listExpDouble.setAdapter(new ExpDoubleAdapter(getContext(), expDoubleItems, presenter));
    }
}
