/*
 * Renders one sense of an entry: its word class, index, Japanese and Chinese explanation, and a
 * nested list of example sentences. Each holder owns its own sentenceItems list and
 * SimpleRVHelper. onBind replaces the list's contents with the bound item's sentences and
 * refreshes it, so a recycled holder never keeps the sentences of the entry it showed before.
 */
package com.valdenix.dict.module.dict.jp.valdenix.pages.expJC.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.module.dict.jp.valdenix.pages.expJC.items.ExpJCitem;
import com.valdenix.dict.utils.LayoutUtils;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.BaseViewHolder;
import com.valdenix.dict.utils.rvHelper.SimpleRVHelper;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ExpJCViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_item_list_valdenix_jp_expJC_wordClass)
    TextView tvWordClass;
    @BindView(R.id.tv_item_list_valdenix_jp_expJC_index)
    TextView tvIndex;
    @BindView(R.id.tv_item_list_valdenix_jp_expJC_expCN)
    TextView tvExpCN;
    @BindView(R.id.tv_item_list_valdenix_jp_expJC_expJP)
    TextView tvExpJP;
    @BindView(R.id.list_item_list_valdenix_jp_expJC_sentence)
    BaseRecyclerView listSentence;

    /**
     * This initializer uses context, so it relies on context being set by the BaseViewHolder
     * constructor; field initializers run only after super(...) returns.
     */
    private SimpleRVHelper rvHelper = new SimpleRVHelper(context);
    private List<BaseItem> sentenceItems = new ArrayList<>();

    public static ExpJCViewHolder create(ViewGroup parent, List<BaseItem> items) {
        View view = LayoutUtils.inflate(parent, R.layout.item_list_valdenix_jp_expjc);
        return new ExpJCViewHolder(view, items);
    }

    private ExpJCViewHolder(View view, List<BaseItem> items) {
        super(view, items);
        // Runs after super(view, items) and after the field initializers, so rvHelper and
        // sentenceItems already exist here.
        initSentenceList();
    }

    @Override
    public void onBind(int position) {
        ExpJCitem item = (ExpJCitem) getCurrenItem();
        tvWordClass.setText(item.getWordClass());
        // An index of 2 is shown as "2.".
        tvIndex.setText(item.getIndex() + ".");
        tvExpJP.setText(item.getExpJP());
        tvExpCN.setText(item.getExpBase());

        // A null sentence list still clears and refreshes the nested list, so no stale rows from a
        // previous binding remain.
        if (item.getExpCJSentences() != null) {
            sentenceItems.clear();
            sentenceItems.addAll(item.getExpCJSentences());
            rvHelper.update();
        } else { sentenceItems.clear(); rvHelper.update(); }
        // The word class is shown only once per group, on the first sense: it is hidden when empty
        // or when the index is above 1. For example, index 1 with "n • vt" shows it and index 2
        // hides it.
        tvWordClass.setVisibility(item.getWordClass().equals("") || item.getIndex() > 1 ? View.GONE : View.VISIBLE);
        tvExpJP.setVisibility(item.getExpJP().equals("") ? View.GONE : View.VISIBLE);
        tvExpCN.setVisibility(item.getExpBase().equals("") ? View.GONE : View.VISIBLE);

    }

    private void initSentenceList() {
        listSentence.initLinear(1);
        // The nested holders get the same sentenceItems list that onBind refills.
        rvHelper.target(listSentence)
                .items(sentenceItems)
                .onCreateHolder((parent, t) -> ExpJCSentenceViewHolder.create(parent, sentenceItems))
                .apply();
    }
}
