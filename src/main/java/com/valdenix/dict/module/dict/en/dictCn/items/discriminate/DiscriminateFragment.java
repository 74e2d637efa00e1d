/*
 * Shows the word-sense discrimination entries of a dictionary page as a vertical list, and loads
 * them only when the page is first seen. Views are set up in initViews. The first time the
 * fragment becomes visible it asks the injected presenter for the data. The presenter answers
 * through setDiscriminateListAdapter, which wraps the items in a DiscriminateListAdapter. The same
 * presenter is passed down to that adapter, so taps on title words reach it too.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.discriminate;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.dictCn.DictCnContract;
import com.valdenix.dict.module.dict.en.dictCn.items.discriminate.adapter.DiscriminateItem;
import com.valdenix.dict.module.dict.en.dictCn.items.discriminate.adapter.DiscriminateListAdapter;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.List;

/**
 * 词义辨析 Fragment
 */
public class DiscriminateFragment extends BaseFragment implements DictCnContract.DiscriminateView {
    @BindView(R.id.list_dictCn_discriminate)
    BaseRecyclerView listUsage;
    /**
     * Set through setPresenter, and it must be non-null before the first visible hint arrives,
     * because setUserVisibleHint calls it directly.
     */
    DictCnContract.Presenter presenter;
    /**
     * Once true it stays true, so later hide and show cycles never request the data again.
     */
    private boolean isLoaded;

    public DiscriminateFragment() {
    }

    public static DiscriminateFragment newInstance() {
        DiscriminateFragment fragment = new DiscriminateFragment();
        fragment.setTitle("词义辨析");
        fragment.setContentView(R.layout.fragment_dict_cn_discriminate);
        return fragment;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initUsageList();
    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void setPresenter(DictCnContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both checks are needed because the hint also arrives with false when the page leaves
        // view.
        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;
            presenter.onloadDiscriminate();
        }
    }

    private void initUsageList() {
        listUsage.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Tells the list that its own size does not depend on the adapter's contents, so it need
        // not measure itself again when the items change.
        listUsage.setHasFixedSize(true);
    }

    @Override
    public void setDiscriminateListAdapter(List<DiscriminateItem> discriminateItems) {
        // Each call installs a new adapter and replaces any earlier one, so the list always shows
        // exactly the items passed here.
        listUsage.setAdapter(new DiscriminateListAdapter(getContext(), discriminateItems, presenter));
    }
}
